/*
 * Base presenter for the login screens. It fixes RxPresenter's API type to LoginSystemApi, and
 * getApiClass returns that interface's class object.
 */
package com.rallarex.basecomponent.login.base

import com.rallarex.basecomponent.login.LoginSystemApi
import com.rallarex.basecomponent.mvp.presenter.RxPresenter
import baseview.BaseView

open class BaseLoginPresenter<T : BaseView> : RxPresenter<T, LoginSystemApi>() {


    override fun clearOut() {

    }

    override fun getApiClass(): Class<LoginSystemApi> {
        return LoginSystemApi::class.java
    }
}
