/*
 * Supplies BaseBindWxActivity with its layout, the bind view and the success step. When a
 * LoginModel arrives, startHomeActivity passes it and this activity to
 * LoginNavigator.onLoginSuccess, the same exit the two login activities use.
 */
package com.rallarex.daymatter.login

import android.view.View
import android.widget.TextView
import app.LoginNavigator
import com.rallarex.basecomponent.login.activity.BaseBindWxActivity
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.basecomponent.login.presenter.BindWXPresenter
import com.rallarex.daymatter.R

class BindWXActivity : BaseBindWxActivity<BindWXPresenter>() {
    override fun bindWxLoginView(): View {
        return findViewById<TextView>(R.id.bingwx_txt_bingwx)
    }
    override fun setContentViewId(): Int {
        return R.layout.activity_bind_wxactivity
    }
    override fun startHomeActivity(loginModel: LoginModel) {
        LoginNavigator.onLoginSuccess(this, loginModel)
    }
}
