/*
 * Declares the view and presenter sides of a contract: the presenter's price-list and pay-order
 * requests are answered by matching success callbacks on the view, which also exposes
 * loading-indicator calls.
 */
package com.rallarex.daymatter.mine.contract

import android.content.Context
import com.rallarex.daymatter.mine.bean.BuyVipBean
import com.rallarex.daymatter.mine.bean.PayOrderBean
import baseview.BaseView

interface BuyVIPContract {


    interface IView : BaseView {
        /**
         * Both success callbacks take nullable results, so implementers must handle a missing
         * bean.
         */
        fun getPTPPriceListSuccess(vipBean: BuyVipBean?)
        fun getPayOrderDatasSuccess(payOrderModel: PayOrderBean?)
        fun showLoadingProgress()
        fun hideLoadingProgress()
        override fun getContext(): Context
        override fun finishActivity()
    }

    interface IPresenter {
        fun userInfo()
        fun getPTPPriceList()
        fun getPayOrderDatas(type: String)
    }
}
