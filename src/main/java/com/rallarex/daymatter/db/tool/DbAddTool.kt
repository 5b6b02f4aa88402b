/*
 * Adds a day event or a group: each method writes the row through the singleton database's DAO
 * first, then has AddJobManager queue the matching "add" upload built from the same object.
 */
package com.rallarex.daymatter.db.tool

import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.job.AddJobManager

object DbAddTool {

    fun addDaysEvent(daysTb: DaysTb) {
        DaysDataBase.getInstance().daysDao().insert(daysTb)
        AddJobManager.getInstance().addDays(daysTb)
    }

    fun addDaysGroup(daysGroupTb: DaysGroupTb) {
        DaysDataBase.getInstance().daysGroupDao().insert(daysGroupTb)
        AddJobManager.getInstance().addDaysGroup(daysGroupTb)
    }
}
