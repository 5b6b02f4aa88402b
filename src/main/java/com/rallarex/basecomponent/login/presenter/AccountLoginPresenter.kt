/*
 * Logs a user in with area code, phone number and password. accountLogin packs these into a
 * PhoneParams, sends it through loginByAccountPwd, and passes the parsed LoginModel to the view,
 * which may be null.
 */
package com.rallarex.basecomponent.login.presenter

import com.rallarex.basecomponent.login.base.BaseLoginPresenter
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.basecomponent.login.bean.PhoneParams
import com.rallarex.basecomponent.tool.ToastManager
import contract.AccountLoginView

class AccountLoginPresenter : BaseLoginPresenter<AccountLoginView>() {


    fun accountLogin(mobileArea: String?, mobileNumber: String?, password: String?) {
        val phoneParams = PhoneParams()
        phoneParams.mobile_area = mobileArea
        phoneParams.mobile = mobileNumber
        phoneParams.password = password
        systemApi.loginByAccountPwd(phoneParams).parseResponseBean().switchToMainThread(
                { result: LoginModel? ->
                    mView?.accountLoginSuccess(result)
                }, { code: Int?, message: String? ->
            mView?.context?.let {
                // The toast needs a context, so it is skipped when the view or its context is
                // null; the error code is not used.
                ToastManager.shortShow(
                        it, message)
            }
        }
        )
    }
}
