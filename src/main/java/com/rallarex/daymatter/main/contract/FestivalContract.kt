/*
 * Declares the festival screen's view and presenter pair: the presenter loads or adds DaysTb
 * festival records, and results return through the view's success callbacks.
 */
package com.rallarex.daymatter.main.contract

import android.content.Context
import com.rallarex.daymatter.db.tb.DaysTb
import baseview.BaseView

class FestivalContract {
    interface IView : BaseView {
        override fun getContext(): Context?
        fun showLoadingProgress()
        fun hideLoadingProgress()
        fun getFestivalDataSuccess(list: List<DaysTb>?)
        override fun finishActivity()
        fun addFestivalSuccess(festUuid: String?)
    }

    interface IPresenter {
        fun getFestival()
        fun addFestival(item: DaysTb)
    }
}
