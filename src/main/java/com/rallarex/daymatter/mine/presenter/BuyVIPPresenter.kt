/*
 * Fetches membership price options and creates a payment order of a given type, showing a loading
 * indicator around each server request. Each call goes through parseResponseBean and
 * switchToMainThread. The success handler passes the result to the view, and the failure handler
 * shows its message as a short toast. Every view call goes through the nullable mView, so it is
 * skipped once no view is attached.
 */
package com.rallarex.daymatter.mine.presenter

import com.rallarex.basecomponent.login.bean.PhoneParams
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.mine.contract.BuyVIPContract
import api.ApiService

class BuyVIPPresenter: BasePresenter<BuyVIPContract.IView>(),BuyVIPContract.IPresenter {
    override fun userInfo() {
    }

    /**
     * 获取购买会员数据
     */
    override fun getPTPPriceList() {
        mView?.showLoadingProgress()
        // A non-null cast, so this throws if getSystemApi returns null or something other than
        // ApiService.
        val m = (getSystemApi() as ApiService).getPTPPriceList()
        m.parseResponseBean().switchToMainThread({ t ->
            mView?.hideLoadingProgress()
            mView?.getPTPPriceListSuccess(t)
        }, { _, msg ->
            mView?.hideLoadingProgress()
            mView?.getContext()?.let { ToastManager.shortShow(it, msg) }
        })

    }

    override fun getPayOrderDatas(type: String) {
        mView?.showLoadingProgress()
        val param = PhoneParams();
        // The caller's type string is copied unchanged into the request and selects which order
        // createOrderWx creates.
        param.type = type
        val m = (getSystemApi() as ApiService).createOrderWx(param)
        m.parseResponseBean().switchToMainThread({ t ->
            mView?.hideLoadingProgress()
            mView?.getPayOrderDatasSuccess(t)
        }, { _, msg ->
            mView?.hideLoadingProgress()
            mView?.getContext()?.let { ToastManager.shortShow(it, msg) }
        })

    }
}
