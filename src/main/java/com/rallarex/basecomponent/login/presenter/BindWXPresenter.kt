/*
 * Logs a user in and attaches a wx code to the account, either with a password or with a
 * verification code. Both methods fill one PhoneParams with the phone number, area code,
 * credential and wx_code, then call the matching LoginSystemApi endpoint. The parsed response goes
 * to a separate success callback on the view for each method. Failures show the message in a long
 * toast.
 */
package com.rallarex.basecomponent.login.presenter

import com.rallarex.basecomponent.login.base.BaseLoginPresenter
import com.rallarex.basecomponent.login.bean.PhoneParams
import com.rallarex.basecomponent.tool.ToastManager
import contract.BindWxView

open class BindWXPresenter : BaseLoginPresenter<BindWxView>() {


    fun loginByPasswordAddWx(mobileNumber: String?, mobileArea: String?, password: String?, wxcode: String?) {
        val phoneParams = PhoneParams()
        phoneParams.mobile_area = mobileArea
        phoneParams.mobile = mobileNumber
        phoneParams.password = password
        // wx_code is set in both methods; only the credential field differs: password here, code
        // in loginByVerifyAddWx.
        phoneParams.wx_code = wxcode
        systemApi.loginByPasswordAddWx(phoneParams).parseResponseBean().switchToMainThread({
            mView?.loginByPasswordAddWxSuccess(it)
        }, { _: Int?, message: String? ->
            mView?.context?.let {
                ToastManager.longshow(it, message)
            }
        })
    }

    fun loginByVerifyAddWx(mobileNumber: String?, mobileArea: String?, verifyCode: String?, wxcode: String?) {
        val phoneParams = PhoneParams()
        phoneParams.mobile_area = mobileArea
        phoneParams.mobile = mobileNumber
        phoneParams.code = verifyCode
        phoneParams.wx_code = wxcode
        systemApi.loginByVerifyAddWx(phoneParams).parseResponseBean().switchToMainThread(
                onSuccess = {
                    mView?.loginByVerifyAddWxSuccess(it)
                },
                onError = { _: Int?, message: String? ->
                    mView?.context?.let {
                        // The toast is shown only when both the view and its context are non-null,
                        // and the error code is ignored.
                        ToastManager.longshow(it, message)
                    }
                }
        )
    }
}
