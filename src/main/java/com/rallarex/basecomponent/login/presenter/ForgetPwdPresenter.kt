/*
 * Handles the forgot-password screen with two requests. sendVerifyCode sends the phone number,
 * area code and a type string. updateUserPassWord sends the phone number, area code, a code and a
 * new password. Each builds a PhoneParams and calls LoginSystemApi through systemApi. Success
 * calls a view callback that takes no data. Errors only show a short toast with the message, and
 * only when the view has a context.
 */
package com.rallarex.basecomponent.login.presenter

import com.rallarex.basecomponent.login.base.BaseLoginPresenter
import com.rallarex.basecomponent.login.bean.PhoneParams
import com.rallarex.basecomponent.tool.ToastManager
import contract.ForgetPwdView

class ForgetPwdPresenter : BaseLoginPresenter<ForgetPwdView>() {


    fun sendVerifyCode(mobileNumber: String, mobileArea: String, type: String) {
        val phoneParams = PhoneParams()
        phoneParams.mobile_area = mobileArea
        phoneParams.mobile = mobileNumber
        phoneParams.type = type
        // If systemApi is null, no request is made and neither view callback runs.
        systemApi?.let { it ->
            it.sendVerifyCode(phoneParams).parseResponseBean().switchToMainThread(
                    { mView?.sendVerifyCodeSuccess() }
                    , { _: Int?, message: String? ->
                mView?.context?.let {
                    ToastManager.shortShow(
                            it, message)
                }
            }
            )
        }
    }

    fun updateUserPassWord(mobileNumber: String?, mobileArea: String?, code: String?, newPwd: String?) {
        val phoneParams = PhoneParams()
        phoneParams.mobile_area = mobileArea
        phoneParams.mobile = mobileNumber
        phoneParams.code = code
        // The new value goes in new_password rather than password, and no old password is sent.
        phoneParams.new_password = newPwd
        systemApi?.let { it ->
            it.updateUserPassword(phoneParams).parseResponseBean().switchToMainThread(
                    onSuccess = {
                        mView?.updateUserPassWordSuccess()
                    },
                    onError = { _: Int?, message: String? ->
                        mView?.context?.let {
                            ToastManager.shortShow(
                                    it, message)
                        }
                    }
            )
        }
    }
}
