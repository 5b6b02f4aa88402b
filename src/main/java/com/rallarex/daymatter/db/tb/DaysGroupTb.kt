/*
 * Room entity for the days_group table, keyed by group_uuid; construction stamps create_time from
 * DateTool.getAllTimes on the current time.
 */
package com.rallarex.daymatter.db.tb

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.rallarex.basecomponent.tool.DateTool

import java.util.Date

/**
 * update_time defaults to the create_time value, so a newly built group starts with both
 * timestamps equal.
 */
@Entity(tableName = "days_group")
data class DaysGroupTb(
    @PrimaryKey var group_uuid: String,//分组id
    var group_name: String,//分组名称
    var create_time: String = DateTool.getAllTimes(Date(System.currentTimeMillis())),
    var update_time: String = create_time
)
