/*
 * Runs the verification-code flows for a VerifyView: WeChat login with a phone number, sending a
 * code, changing the phone and logging in by code. Each method builds a PhoneParams, sends it
 * through systemApi, parses the reply with parseResponseBean and passes it to switchToMainThread.
 * The success callback calls the view, and the error callback toasts the info text if the view and
 * its context are still there. Three of the four methods take non-null strings, so callers must
 * supply every value.
 */
package com.rallarex.basecomponent.login.presenter

import com.rallarex.basecomponent.login.base.BaseLoginPresenter
import com.rallarex.basecomponent.login.bean.PhoneParams
import com.rallarex.basecomponent.tool.ToastManager

import contract.VerifyView

class VerifyPresenter : BaseLoginPresenter<VerifyView>() {

    //微信登录并且绑定手机号
    fun loginByWeChatAddMobile(mobileNumber: String, mobileArea: String, code: String, wxInfo: String) {
        // Kotlin checks these non-null parameters on entry, so a null passed from Java fails
        // before any request is built.
        val params = PhoneParams()
        params.mobile = mobileNumber
        params.mobile_area = mobileArea
        params.code = code
        params.wxinfo = wxInfo
        // Unchecked, a null systemApi throws here. sendVerifyCode and userVerifyLogin skip the
        // request instead.
        switchToMainThread(
            parseResponseBean(systemApi.loginByWeChatAddMobile(params)),
            {
                mView?.loginByWeChatAddMobileSuccess(it)
            }, { errorCode, info ->
                mView?.let { view ->
                    view.context?.let { ToastManager.shortShow(it, info) }
                }
            })
    }

    //发送登录验证码
    fun sendVerifyCode(mobileNumber: String, mobileArea: String, type: String) {
        val params = PhoneParams()
        params.mobile = mobileNumber
        params.mobile_area = mobileArea
        params.type = type
        // A null systemApi skips the request, and the view then gets no callback at all.
        systemApi?.let {
            switchToMainThread(parseResponseBean(it.sendVerifyCode(params)), {
                mView?.sendVerifyCodeSuccess()
            }, { errorCode, info ->
                mView?.let { view ->
                    view.context?.let { ToastManager.shortShow(it, info) }
                }
            })
        }
    }

    //更改手机号
    fun updateUserPhone(mobileNumber: String, mobileArea: String, code: String) {
        val params = PhoneParams()
        params.mobile = mobileNumber
        params.mobile_area = mobileArea
        params.code = code
        switchToMainThread(parseResponseBean(systemApi.sendVerifyCode(params)), {
            // Success delivers no data; the view only learns that the call completed.
            mView?.updateUserPhoneSuccess()
        }, { errorCode, info ->
            mView?.let { view ->
                view.context?.let { ToastManager.shortShow(it, info) }
            }
        })
    }

    //验证码登录
    fun userVerifyLogin(mobileNumber: String?, mobileArea: String?, code: String?) {
        // Unlike the other methods, these parameters are nullable and go into params without any
        // check.
        val params = PhoneParams()
        params.mobile = mobileNumber
        params.mobile_area = mobileArea
        params.code = code
        systemApi?.let {
            switchToMainThread(parseResponseBean(it.loginByCode(params)), { loginModel ->
                mView?.userVerifyLoginSuccess(loginModel)
            }, { errorCode, info ->
                mView?.let { view ->
                    view.context?.let { ToastManager.shortShow(it, info) }
                }
            })
        }
    }
}
