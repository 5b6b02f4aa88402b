/*
 * Base activity that adds WeChat binding to a phone login. initParams reads the phone number,
 * area, code or password and the mode from the intent, registers the WeChat API, and wires the
 * subclass's view to send an auth request. The auth result is not delivered here; instead onResume
 * checks the isClickWX flag, reads the stored WeChat code from UserPreferences and calls the
 * presenter's verification-code or password variant. Either success callback passes a non-null
 * LoginModel to the subclass's startHomeActivity.
 */
package com.rallarex.basecomponent.login.activity

import android.view.View
import com.rallarex.basecomponent.BaseConstant
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.basecomponent.login.presenter.BindWXPresenter
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.UserPreferences
import contract.BindWxView

abstract class BaseBindWxActivity<T : BindWXPresenter> : RxBaseActivity<T>(),BindWxView {
    private var api: IWXAPI? = null
    var isFromType = 0 //1:验证码；其他：密码
    var phoneNum: String? = null
    var phoneArea: String? = null
    var verifyCodeOrPassword: String? = null
    /**
     * Set only by login() and cleared in onResume before use, so a stored code is sent at most
     * once per auth attempt.
     */
    var isClickWX = false
    override fun initParams() {
        title = "绑定微信"
        isFromType = intent.getIntExtra("isFromType", 0)
        phoneNum = intent.getStringExtra("phoneNum")
        phoneArea = intent.getStringExtra("phoneArea")
        verifyCodeOrPassword = intent.getStringExtra("verifyCodeOrPassword")
        api = WXAPIFactory.createWXAPI(this, BaseConstant.WX_APP_ID, false)
        api?.registerApp(BaseConstant.WX_APP_ID)
        bindWxLoginView().setOnClickListener { v: View? -> login() }
    }

    private fun login() {
        isClickWX = true
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "test_login"
        api?.sendReq(req)
    }

    abstract fun startHomeActivity(loginModel: LoginModel)
    abstract fun bindWxLoginView(): View
    override fun onResume() {
        super.onResume()
        if (isClickWX) {
            isClickWX = false
            val wxCode: String = UserPreferences.getWxLoginCode()
            // An empty stored code means there is no auth result, so no request is made.
            if (wxCode.length > 0) {
                // Any value other than 1 takes the password path, including the default 0 when the
                // intent lacks the extra.
                if (isFromType == 1) {
                    mPresenter.loginByVerifyAddWx(
                        phoneNum,
                        phoneArea,
                        verifyCodeOrPassword,
                        wxCode
                    )
                } else {
                    mPresenter.loginByPasswordAddWx(
                        phoneNum,
                        phoneArea,
                        verifyCodeOrPassword,
                        wxCode
                    )
                }
            }
        }
    }

    /**
     * A null model is ignored and the user stays on this screen.
     */
    override fun loginByPasswordAddWxSuccess(loginModel: LoginModel?) {
        if (loginModel != null) {
            startHomeActivity(loginModel)
        }
    }

    override fun loginByVerifyAddWxSuccess(loginModel: LoginModel?) {
        if (loginModel != null) {
            startHomeActivity(loginModel)
        }
    }
}
