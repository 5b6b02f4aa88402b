/*
 * Presenter-only contract with one call taking an image URL string.
 */
package com.rallarex.daymatter.mine.contract

interface GetCouponsContract {
    interface IPresenter{
        fun getDaysMatterCoupon(imgUrl: String)
    }
}
