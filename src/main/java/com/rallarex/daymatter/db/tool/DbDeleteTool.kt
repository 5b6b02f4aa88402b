/*
 * Deletes a day event or a group by uuid: the local row is removed first, then AddJobManager
 * queues a "del" upload that carries only that uuid.
 */
package com.rallarex.daymatter.db.tool

import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.job.AddJobManager

object DbDeleteTool {

    fun deleteDayGroup(groupUuid: String) {
        DaysDataBase.getInstance().daysGroupDao().deleteDayGroupById(groupUuid)
        AddJobManager.getInstance().deleteDaysGroup(groupUuid)
    }

    fun deleteDays(daysTb: DaysTb) {
        // Only event_uuid is read from daysTb, both for the local delete and for the upload.
        DaysDataBase.getInstance().daysDao().deleteDayEventById(daysTb.event_uuid)
        AddJobManager.getInstance().deleteDays(daysTb.event_uuid)
    }
}
