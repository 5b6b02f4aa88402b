/*
 * Binds BaseLoginMainActivity's hooks to activity_main_login: three entry buttons, the clause
 * checkbox, a span colour and the LoginActivity class. The button getters return a plain View, so
 * any view type in the layout can stand behind them. A finished login goes to
 * LoginNavigator.onLoginSuccess.
 */
package com.rallarex.daymatter.login

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.LoginNavigator
import com.rallarex.basecomponent.login.activity.BaseLoginMainActivity
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.basecomponent.login.presenter.LoginPresenter
import com.rallarex.daymatter.R

class LoginMainActivity : BaseLoginMainActivity<LoginPresenter>() {
    override fun setContentViewId(): Int {
        return R.layout.activity_main_login
    }
    override fun wxLoginBtnView(): View {
        return findViewById<ImageView>(R.id.wxlogin_img_wxlogin)
    }
    override fun verifyCodeLoginBtnView(): View {
        return findViewById<TextView>(R.id.wxlogin_txt_vcodelogin)
    }
    override fun passwordLoginBtnView(): View {
        return findViewById<TextView>(R.id.wxlogin_txt_pwdlogin)
    }
    override fun agreeClauseView(): CheckBox {
        return findViewById(R.id.agree_clause_tv)
    }
    /**
     * A colour string in #AARRGGBB form. The return type allows null, but this override always
     * returns a value.
     */
    override fun spanColor(): String? {
        return "#FFEB3741"
    }
    override fun startHomeActivity(loginModel: LoginModel) {
        LoginNavigator.onLoginSuccess(this, loginModel)
    }
    override fun loginPageClass(): Class<*> {
        return LoginActivity::class.java
    }
    override fun saveJPushId() {
    }
}
