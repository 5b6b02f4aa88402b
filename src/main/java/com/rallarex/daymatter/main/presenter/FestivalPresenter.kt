/*
 * Marks festivals fetched from systemApi as added when their fest_uuid is among the locally stored
 * ids, and stores a chosen festival locally. getFestival reads the stored id list first and starts
 * the network request only inside that success handler, so the id list is ready before matching.
 */
package com.rallarex.daymatter.main.presenter

import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.db.tool.DbAddTool
import com.rallarex.daymatter.db.tool.DbSelectTool
import com.rallarex.daymatter.main.contract.FestivalContract
import io.reactivex.Observable

class FestivalPresenter : BasePresenter<FestivalContract.IView>(), FestivalContract.IPresenter {

    override fun getFestival() {

        val observable = Observable.just("")
            .map {
                // The empty string only triggers the chain and is never used.
                DbSelectTool.selectAddFestivalIdList()
            }

        switchToMainThread(observable, {
            val festRs = systemApi.festival.parseResponseBean()
            switchToMainThread(festRs, { rs ->
                rs?.let { rsData ->
                    for (daysTb in rsData) {
                        // Every returned festival gets recurrence_rule 1 before it is shown.
                        daysTb.recurrence_rule = 1
                        // Here it is the stored id list from the outer handler, not the network
                        // result.
                        if (it != null) {
                            val added = it.find { id ->
                                id == daysTb.fest_uuid
                            }
                            // With ids ["a","b"] and fest_uuid "b", find returns "b", so the
                            // festival is marked added; null or empty means no match.
                            if (!added.isNullOrEmpty()){
                                daysTb.isAdded = true
                            }
                        }
                    }
                }
                // The view is called even when rs is null.
                mView?.getFestivalDataSuccess(rs)
            })
        })

    }

    override fun addFestival(daysTb: DaysTb) {
        val observable = Observable.just(daysTb)
            .map {
                DbAddTool.addDaysEvent(daysTb)
            }

        switchToMainThread(observable, {
            // Only the uuid is passed back, so the view can mark that festival as added.
            mView?.addFestivalSuccess(daysTb.fest_uuid)
        })

    }
}
