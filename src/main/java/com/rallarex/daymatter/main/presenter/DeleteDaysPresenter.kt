/*
 * Looks up and deletes day events inside Rx chains handed to switchToMainThread, whose handlers
 * report the result to the view.
 */
package com.rallarex.daymatter.main.presenter

import com.rallarex.basecomponent.http.bean.Null
import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.db.tool.DbDeleteTool
import com.rallarex.daymatter.db.tool.DbSelectTool
import com.rallarex.daymatter.main.contract.NewEventContract
import io.reactivex.Observable

class DeleteDaysPresenter : BasePresenter<NewEventContract.DeleteView>() {

    fun selectDaysEvent(eventId: String) {
        val observable = Observable.just(eventId)
            .map {
                // RxJava 2 map may not emit null, so a missing row becomes a Null placeholder that
                // the handler turns back into null.
                DbSelectTool.selectDayEventById(it) ?: Null()
            }

        switchToMainThread(observable, {
            if (it is Null) {
                mView?.refreshEventData(null)
            } else {
                mView?.refreshEventData(it as DaysTb)
            }
        })
    }

    fun deleteDays(daysTb: DaysTb) {
        val observable = Observable.just(daysTb).map {
            DbDeleteTool.deleteDays(it)
        }

        // The error handler ignores both of its arguments and only tells the view that the delete
        // failed.
        switchToMainThread(observable, {
            mView?.deleteEventSuccess()
        }, { _, _ ->
            mView?.deleteEventFailure()
        })
    }
}
