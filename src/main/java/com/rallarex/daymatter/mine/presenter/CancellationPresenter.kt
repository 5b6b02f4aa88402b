/*
 * Deletes the account on the server, then clears local account data, and tells the view only after
 * both steps succeed. destoryUserInfo sends the timestamp and check pair. Its success handler
 * calls clearAllTB, which runs AppPrefs.cancellationAccount inside an Observable before calling
 * destoryUserInfoSuccess.
 */
package com.rallarex.daymatter.mine.presenter

import app.AppPrefs
import com.rallarex.basecomponent.login.bean.PhoneParams
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.mine.contract.CancellationContact
import io.reactivex.Observable
import api.ApiService

class CancellationPresenter :BasePresenter<CancellationContact.IView>(),CancellationContact.IPresenter{
    override fun destoryUserInfo(timestamp: String, check: String) {
            val params = PhoneParams();
            params.timestamp = timestamp
            params.check = check
            // A safe cast: if the API is null or not an ApiService, m is null and nothing is sent
            // or shown.
            val m = (getSystemApi() as ApiService?)?.destroyUser(params)
            if (m != null) {
                m.parseResponseBean().switchToMainThread({ _ ->
                    clearAllTB()
                }, { _, msg ->
                    mView?.getContext()?.let { ToastManager.shortShow(it, msg) }
                })
            }
    }


    fun clearAllTB() {
        // The "id" item is ignored; it only seeds the stream so cancellationAccount runs in map.
        val m=Observable.just("id").map {
            AppPrefs.cancellationAccount()
        }
        m.switchToMainThread({ _ ->
            mView?.destoryUserInfoSuccess()
        })
    }
}
