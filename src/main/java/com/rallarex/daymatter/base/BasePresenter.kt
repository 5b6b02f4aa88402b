/*
 * Ties RxPresenter to ApiService. clearOut restarts to login and does nothing when the view or its
 * context is null.
 */
package com.rallarex.daymatter.base

import api.ApiService
import app.AppPrefs
import com.rallarex.basecomponent.mvp.presenter.RxPresenter
import baseview.BaseView

open class BasePresenter<T : BaseView> : RxPresenter<T, ApiService>() {

    override fun getApiClass(): Class<ApiService> = ApiService::class.java

    override fun clearOut() {
        mView?.context?.run { AppPrefs.restartToLogin(this) }
    }
}
