/*
 * Saves an edited day event or group: the row goes to the DAO's insert call, then AddJobManager
 * queues an "update" upload built from the same object.
 */
package com.rallarex.daymatter.db.tool

import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.job.AddJobManager

object DbUpdateTool {

    fun updateDaysEvent(daysTb: DaysTb) {
        DaysDataBase.getInstance().daysDao().insert(daysTb)
        AddJobManager.getInstance().updateDays(daysTb)
    }

    fun updateDaysGroup(daysGroupTb: DaysGroupTb) {
        DaysDataBase.getInstance().daysGroupDao().insert(daysGroupTb)
        AddJobManager.getInstance().updateDaysGroup(daysGroupTb)
    }
}
