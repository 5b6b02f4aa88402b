/*
 * The presenter's selectAllDaysEvent answers through the view's selectAllDaysEventSuccess with
 * DaysTb rows, and the view also exposes show and hide loading-progress calls.
 */
package com.rallarex.daymatter.mine.contract

import android.content.Context
import com.rallarex.daymatter.db.tb.DaysTb
import baseview.BaseView

interface SelectWidgetEventContract {
    interface IView : BaseView {
        /**
         * The list may be null.
         */
        fun selectAllDaysEventSuccess(eventList: List<DaysTb>?)
        /**
         * Null and empty lists both reach the callback above, so callers must treat them apart if
         * needed.
         */
        fun showLoadingProgress()
        fun hideLoadingProgress()
        override fun getContext(): Context
        override fun finishActivity()
    }

    interface IPresenter {
        fun selectAllDaysEvent()
    }
}
