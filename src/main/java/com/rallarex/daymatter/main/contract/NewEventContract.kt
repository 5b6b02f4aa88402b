/*
 * Defines the contract for creating, editing and deleting a day event. It offers two view shapes.
 * IView is for an editing screen, with success and failure callbacks for add and delete, a
 * group-name setter and an event-count result. DeleteView refreshes a single DaysTb and reports
 * deletion.
 */
package com.rallarex.daymatter.main.contract

import android.content.Context
import com.rallarex.daymatter.db.tb.DaysTb
import baseview.BaseView

class NewEventContract {
    interface IView : BaseView {
        override fun getContext(): Context
        fun showLoadingProgress()
        fun hideLoadingProgress()
        fun addEventSuccess()
        override fun finishActivity()
        fun deleteEventSuccess()
        fun deleteEventFailure()
        fun addEventFailure()
        fun setGroupName(groupName: String?)
        /**
         * Receives only a count of events, not the events themselves.
         */
        fun getDayEventDataSuccess(size: Int)
    }

    interface DeleteView : BaseView {
        override fun getContext(): Context?
        fun showLoadingProgress()
        fun hideLoadingProgress()
        fun refreshEventData(daysTb: DaysTb?)
        fun deleteEventSuccess()
        fun deleteEventFailure()
        override fun finishActivity()
    }

    interface IPresenter {
        fun addEvent(daysTb: DaysTb)
        fun updateEvent(daysTb: DaysTb)
        fun deleteDays(daysTb: DaysTb)
        fun selectGroupByUuid(groupUUID: String)
        fun getDayEventData()
    }
}
