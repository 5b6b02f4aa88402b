/*
 * Turns login, verification-code, password and phone requests into calls on systemApi and routes
 * each result back to the attached view. Every method fills a fresh PhoneParams with only the
 * fields its endpoint needs, wraps the endpoint's result with parseResponseBean and hands it to
 * switchToMainThread with two callbacks. The success callback forwards the parsed model, or just
 * the event, to the matching LoginView method. The error callback shows the info text as a short
 * toast. Both reach the view through mView?, so a view that is gone when the answer arrives gets
 * nothing.
 */
package com.rallarex.basecomponent.login.presenter

import com.rallarex.basecomponent.login.base.BaseLoginPresenter
import com.rallarex.basecomponent.login.bean.PhoneParams
import com.rallarex.basecomponent.tool.ToastManager

import contract.LoginView

open class LoginPresenter : BaseLoginPresenter<LoginView>() {

    //用户名密码登录
    fun accountLogin(mobileArea: String?, mobileNumber: String?, password: String?) {
        // A new params object per call keeps requests from sharing state; fields not set here keep
        // whatever PhoneParams holds by default.
        val params = PhoneParams()
        params.mobile_area = mobileArea
        params.mobile = mobileNumber
        params.password = password
        // With systemApi null the whole request is skipped and neither callback runs, so the view
        // hears nothing back.
        systemApi?.let {
            switchToMainThread(parseResponseBean(it.loginByAccountPwd(params)), {
                // it is the parsed login result, passed to the view unchanged.
                mView?.accountLoginSuccess(it)
            }, { errorCode, info ->
                mView?.let { view ->
                    view.context?.let { ToastManager.shortShow(it, info) }
                }
            })
        }
    }

    //微信登录并且绑定手机号
    fun loginByWeChatAddMobile(mobileNumber: String?, mobileArea: String?, code: String?, wxInfo: String?) {
        val params = PhoneParams()
        params.mobile = mobileNumber
        params.mobile_area = mobileArea
        params.code = code
        // The phone fields, the code and wxInfo all go out together in one request.
        params.wxinfo = wxInfo
        // This calls systemApi without checking it, so a null systemApi throws here rather than
        // skipping the request.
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


    //微信登录
    fun loginByWeiXin(wxCode: String) {
        val params = PhoneParams()
        // Only code is set; the phone, area and password fields stay at their defaults.
        params.code = wxCode
        systemApi?.let {
            switchToMainThread(parseResponseBean(it.loginByWeChat(params)),{ loginModel ->
                mView?.loginByWeiXinSuccess(loginModel)

            },{errorCode, info ->
                mView?.let { view ->
                    view.context?.let { ToastManager.shortShow(it, info) }
                }
            })
        }
    }


    //发送登录验证码
    fun sendVerifyCode(mobileNumber: String?, mobileArea: String?, type: String?) {
        val params = PhoneParams()
        params.mobile = mobileNumber
        params.mobile_area = mobileArea
        // type is passed through as given and is not checked here.
        params.type = type
        switchToMainThread(parseResponseBean(systemApi.sendVerifyCode(params)), {
            // Success carries no model; the view is only told that the call completed.
            mView?.sendVerifyCodeSuccess()
        }, { errorCode, info ->
            mView?.let { view ->
                view.context?.let { ToastManager.shortShow(it, info) }
            }
        })
    }

    //忘记密码
    fun updateUserPassWord(mobileNumber: String?, mobileArea: String?, code: String?, newPwd: String?) {
        val params = PhoneParams()
        params.mobile_area = mobileArea
        params.mobile = mobileNumber
        params.code = code
        // new_password travels with the verification code, and no old password is asked for.
        params.new_password = newPwd
        switchToMainThread(parseResponseBean(systemApi.updateUserPassword(params)), {
            mView?.updateUserPassWordSuccess()
        }, { errorCode, info ->
            mView?.let { view ->
                view.context?.let { ToastManager.shortShow(it, info) }
            }
        })
    }

    //更改手机号
    fun updateUserPhone(mobileNumber: String?, mobileArea: String?, code: String?) {
        val params = PhoneParams()
        params.mobile = mobileNumber
        params.mobile_area = mobileArea
        params.code = code
        switchToMainThread(parseResponseBean(systemApi.sendVerifyCode(params)), {
            // The view gets no data here, only the updateUserPhoneSuccess event.
            mView?.updateUserPhoneSuccess()
        }, { errorCode, info ->
            mView?.let { view ->
                view.context?.let { ToastManager.shortShow(it, info) }
            }
        })
    }

    //验证码登录
    fun userVerifyLogin(mobileNumber: String?, mobileArea: String?, code: String?) {
        val params = PhoneParams()
        params.mobile = mobileNumber
        params.mobile_area = mobileArea
        params.code = code
        // A null systemApi means no request and no callback, as in accountLogin.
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
