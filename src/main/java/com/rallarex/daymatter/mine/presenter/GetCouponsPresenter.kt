/*
 * Sends a string to the server to request a coupon. On success it shows a confirmation toast and
 * asks the view to finish; on failure it toasts the message. Toasts use the application instance,
 * so they still appear when no view is attached.
 */
package com.rallarex.daymatter.mine.presenter

import com.rallarex.daymatter.MyApplication
import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.mine.contract.GetCouponsContract
import com.luck.picture.lib.utils.ToastUtils
import contract.GetCouponsView
import api.ApiService

class GetCouponsPresenter : BasePresenter<GetCouponsView>(), GetCouponsContract.IPresenter {
    override fun getDaysMatterCoupon(imgUrl: String) {
        // The imgUrl argument is sent as the request's comment field.
        val params = CouponParams(imgUrl);
        val m = (getSystemApi() as ApiService).getDaysmatterCoupon(params)
        m.parseResponseBean().switchToMainThread({ _ ->
            ToastUtils.showToast(MyApplication.getInstance(), "发送成功！")
            mView?.finishActivity()
        }, { _, msg ->
            ToastUtils.showToast(MyApplication.getInstance(), msg)
        })


    }
    data class CouponParams(val comment:String)

}
