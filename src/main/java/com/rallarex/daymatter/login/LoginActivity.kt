/*
 * Fills in BaseLoginActivity's abstract hooks with this app's layout, view lookups and page
 * classes, so the shared login flow runs on activity_login. Each view getter calls findViewById
 * afresh, so it works only once the layout from setContentViewId is set. Each id must exist in
 * that layout with a matching view type, or the lookup fails at runtime. A finished login goes to
 * LoginNavigator.onLoginSuccess, as in BindWXActivity and LoginMainActivity.
 */
package com.rallarex.daymatter.login

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.LoginNavigator
import com.rallarex.basecomponent.login.activity.BaseLoginActivity
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.basecomponent.login.presenter.LoginPresenter
import com.rallarex.daymatter.R

class LoginActivity : BaseLoginActivity<LoginPresenter>() {
    override fun setContentViewId(): Int {
        return R.layout.activity_login
    }
    override fun topLayoutTitleView(): TextView {
        return findViewById(R.id.toplayout_flag)
    }
    override fun loginVerifyNoticeView(): TextView {
        return findViewById(R.id.login_txt_verify_notice)
    }
    override fun enterPhoneView(): EditText {
        return findViewById(R.id.enter_phone)
    }
    override fun enterPasswordView(): EditText {
        return findViewById(R.id.enter_pwd_et)
    }
    override fun phonePrefixView(): TextView {
        return findViewById(R.id.login_phonePrefix)
    }
    override fun enterVerifyCodeView(): EditText {
        return findViewById(R.id.login_edt_verifycode)
    }
    override fun loginVerifyCodeSendView(): TextView {
        return findViewById(R.id.login_txt_verifycode_send)
    }
    override fun loginView(): Button {
        return findViewById(R.id.login)
    }
    override fun forgetPwdView(): View {
        return findViewById<TextView>(R.id.login_txt_forget_pwd)
    }
    override fun showingPwdView(): View {
        return findViewById<ImageView>(R.id.show_pwd_iv)
    }
    override fun startHomeActivity(loginModel: LoginModel) {
        LoginNavigator.onLoginSuccess(this, loginModel)
    }
    /**
     * Returns layout resource ids rather than views: one for the phone prefix dialog and one for
     * each of its items.
     */
    override fun countryCodeDialogLayout(): Int {
        return R.layout.dialog_select_phoneprefix_layout
    }
    override fun countryCodeItemLayout(): Int {
        return R.layout.item_select_phoneprefix
    }
    /**
     * Returns class objects rather than instances, so this app's own LoginActivity and
     * BindWXActivity are the page classes handed to the base class.
     */
    override fun loginPageClass(): Class<*> {
        return LoginActivity::class.java
    }
    override fun bindWxPageClass(): Class<*> {
        return BindWXActivity::class.java
    }
}
