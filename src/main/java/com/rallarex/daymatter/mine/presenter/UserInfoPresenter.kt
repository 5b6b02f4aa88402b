/*
 * Sends profile changes and sign-out for the user screen to ApiService and reports the outcome
 * back to the view. Each method fills a PhoneParams where needed, gets the service from
 * getSystemApi, wraps the call with parseResponseBean and hands success and error callbacks to
 * switchToMainThread. mView is read only inside those callbacks and through ?.apply, so if no view
 * is attached when a result arrives, nothing is shown.
 */
package com.rallarex.daymatter.mine.presenter

import api.ApiService
import app.AppUtils
import app.util.UserPreferences
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.basecomponent.login.bean.PhoneParams
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.mine.contract.UserInfoContract

class UserInfoPresenter : BasePresenter<UserInfoContract.IView>(), UserInfoContract.IPresenter {


    override fun changeNickName(nickname: String) {
        val params = PhoneParams()
        params.nickname = nickname

        var api = getSystemApi() as ApiService
        var observable = api.changeNickname(params)
        var responesBean = parseResponseBean(observable)
        // On failure the view's failtue() runs first, then the error toast, which needs both an
        // attached view and its context.
        responesBean.switchToMainThread<List<String>>({ o ->
            mView?.apply {
                changeNickNameSuccess()
            }
        }, { code, errMsg ->
            mView?.apply {
                failtue()
            }
            mView?.apply {
                context?.apply {
                    ToastManager.shortShow(this, errMsg)
                }
            }
        })
    }

    /**
     * 退出登录
     */
    override fun logout() {
        var api = getSystemApi() as ApiService
        // The session is taken now: the screen signs out right after, before the request goes out on io.
        var observable = api.logout(UserPreferences.getSessionId())
        var responesBean = parseResponseBean(observable)
        // No error callback is passed here, and success only asks AppUtils to refresh the widgets;
        // the view is never called.
        responesBean.switchToMainThread<List<LoginModel>>({ o ->
            AppUtils.sendWidgetUpdate()
        })


    }

    /**
     * 修改头像
     */
    override fun changeHead(headimg: String) {
        val params = PhoneParams()
        params.cover = headimg
        var api = getSystemApi() as ApiService
        var observable = api.changeCover(params)
        var responesBean = parseResponseBean(observable)
        responesBean.switchToMainThread<List<String>>({ o ->
            mView?.apply {
                // The view gets back the same headimg value that was sent, not a value read from
                // the response.
                changeHeadSuccess(headimg)
            }
        }, { code, errMsg ->
            mView?.apply {
                context?.apply {
                    ToastManager.shortShow(this, errMsg)
                }
            }

        })
    }

    /**
     * 绑定微信
     */
    override fun bindWX(wxcode: String) {
        val params = PhoneParams()
        params.code = wxcode

        var api = getSystemApi() as ApiService
        var observable = api.bindWx(params)
        var responesBean = parseResponseBean(observable)
        responesBean.switchToMainThread<List<String>>({ o ->
            mView?.apply {
                bindWXSuccess()
            }
        }, { code, errMsg ->
            mView?.apply {
                context?.apply {
                    ToastManager.shortShow(this, errMsg)
                }
            }

        })
    }
}
