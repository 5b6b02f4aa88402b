/*
 * Backs the event editor: add, update and delete each wrap one database call in an Observable and
 * report to mView through a success or failure callback, and each failure callback ignores both of
 * its arguments. Update reports through the same addEventSuccess and addEventFailure callbacks as
 * add.
 */
package com.rallarex.daymatter.main.presenter

import app.util.DebugLog
import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.db.tool.DbAddTool
import com.rallarex.daymatter.db.tool.DbDeleteTool
import com.rallarex.daymatter.db.tool.DbSelectTool
import com.rallarex.daymatter.db.tool.DbUpdateTool
import com.rallarex.daymatter.main.contract.NewEventContract
import io.reactivex.Observable

class NewEventPresenter : BasePresenter<NewEventContract.IView>(),NewEventContract.IPresenter{
    /**
     * 添加天数
     */
    override fun addEvent(daysTb: DaysTb) {
        // Passing daysTb through just() lets the map receive it as it, and the write happens only
        // when the source is subscribed.
        val source= Observable.just(daysTb).map{
            DbAddTool.addDaysEvent(it)
        }

        switchToMainThread(source,{
            mView?.addEventSuccess()
        },{_,_ ->
            mView?.addEventFailure()
        })
    }
    /**
     * 修改天数
     */
    override fun updateEvent(daysTb: DaysTb) {
        val source= Observable.just(daysTb).map{
            DbUpdateTool.updateDaysEvent(it)
        }

        switchToMainThread(source,{
            mView?.addEventSuccess()
        },{_,_ ->
            mView?.addEventFailure()
        })
    }
    /**
     * 删除天数
     */
    override fun deleteDays(daysTb: DaysTb) {
        val source= Observable.just(daysTb).map{
           DbDeleteTool.deleteDays(it)
        }
        switchToMainThread(source,{
            mView?.deleteEventSuccess()
        },{_,_ ->
            mView?.deleteEventFailure()
        })
    }

    /**获取所有天数数量*/
    override fun getDayEventData() {
        // Only the count of all events reaches the view, and a null result sends nothing.
        val source= Observable.just("").map{
            DbSelectTool.selectAllDayEventData()
        }

        switchToMainThread(source,{
            if (it != null) {
                mView?.getDayEventDataSuccess(it.size)
            }
        })
    }
    /**
     * 根据uuid获取分类
     */
    override fun selectGroupByUuid(groupUUID: String) {
        // The uuid may match no group, in which case setGroupName receives null.
        val source= Observable.just(groupUUID).map{
            val group=DbSelectTool.selectGroupByUuid(it)
            DebugLog.logWithCaller("group:$group")
            return@map group
        }
        switchToMainThread(source,{
            mView?.setGroupName(it?.group_name)
        })
    }

}
