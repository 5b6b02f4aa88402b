/*
 * Adds day groups and loads the list of all groups, each as a one-item Observable whose map step
 * does the database work and is passed to switchToMainThread with a result callback.
 */
package com.rallarex.daymatter.main.presenter

import app.util.UuidUtil
import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.db.tool.DbAddTool
import com.rallarex.daymatter.db.tool.DbSelectTool
import com.rallarex.daymatter.main.contract.SelectGroupContract
import io.reactivex.Observable

class SelectGroupPresenter : BasePresenter<SelectGroupContract.IView>(), SelectGroupContract.IPresenter {
    override fun addDayGroup(name: String) {
        val groupId = UuidUtil.randomUuid()
        val daysGroupTb = DaysGroupTb(groupId, name)
        // Once the insert finishes, the whole group list is reloaded, so the view gets the
        // refreshed groups through selectDayGroupDataSuccess.
        switchToMainThread(Observable.just("a")
                .map { DbAddTool.addDaysGroup(daysGroupTb) }
        ) { selectDayGroupData() }
    }

    override fun selectDayGroupData() {
        switchToMainThread(Observable.just("a")
                .map { DbSelectTool.selectAllGroup() }
        , { daysGroupTbList -> if (null != mView) mView!!.selectDayGroupDataSuccess(daysGroupTbList) })
    }
}
