/*
 * Loads every day-event record through DbSelectTool and hands the result to the view inside
 * switchToMainThread. No failure handler is passed.
 */
package com.rallarex.daymatter.mine.presenter

import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.db.tool.DbSelectTool
import com.rallarex.daymatter.mine.contract.SelectWidgetEventContract
import io.reactivex.Observable

class SelectWidgetEventPresenter : BasePresenter<SelectWidgetEventContract.IView>(),
    SelectWidgetEventContract.IPresenter {
    override fun selectAllDaysEvent() {
        // The empty string only seeds the stream so the query runs inside map; its value is
        // unused.
        val m = Observable.just("").map {
            DbSelectTool.selectAllDayEventData()
        }
        m.switchToMainThread({ t ->
            mView?.selectAllDaysEventSuccess(t)
        })
    }
}
