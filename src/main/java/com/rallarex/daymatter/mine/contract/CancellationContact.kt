/*
 * Contract in which destoryUserInfo takes a timestamp and a check string, and the view hears of
 * completion through destoryUserInfoSuccess.
 */
package com.rallarex.daymatter.mine.contract

import android.content.Context
import baseview.BaseView

interface CancellationContact {
    interface IView: BaseView {
        override fun getContext(): Context
        override fun finishActivity()
        fun destoryUserInfoSuccess()
        fun showLoadingProgress()
        fun hideLoadingProgress()
    }

    interface IPresenter{
        fun destoryUserInfo( timestamp: String,check: String)
    }
}
