package com.rallarex.daymatter.db.tb

import android.os.Parcelable

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import app.util.UuidUtil

import com.rallarex.basecomponent.tool.DateTool

import java.util.Date

import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * Leaving out event_uuid makes a new primary key on each construction; copy() keeps the existing
 * one.
 */
@Entity(tableName = "days_events")
@Parcelize
data class DaysTb(
    @PrimaryKey val event_uuid: String = UuidUtil.randomUuid(),//事件id
    var title: String = "",//事件标题
    var belong_date: String = "",//事件日期
    var bg_value: String = "#1CB1C7",//背景值
    var bg_type: Int = 1,//背景类型
    var special_type: Int = 0,//特殊分类
    var recurrence_rule: Int = 0,//重复规则
    var is_lunar: Int = 0,//是否农历
    var group_uuid: String = "",//分组id
    var alarms: String = "",//提醒时间
    var date_format: Int = 2,//日期样式
    var remark: String = "",//备注
    val create_time: String = DateTool.getAllTimes(Date(System.currentTimeMillis())),
    val update_time: String = create_time,
    val fest_uuid: String = "",
    var can_edit: Int = 1
) : Parcelable {
    /**
     * Fields below are neither stored in the table nor parceled, so after unparceling they fall
     * back to these defaults.
     */
    @IgnoredOnParcel
    @Ignore
    var isAdded = false
    @IgnoredOnParcel
    @Ignore
    var widgetId = 0
    @IgnoredOnParcel
    @Ignore
    var nextDate = ""
    /**
     * Rows read back from the database also start with need_vip at 1.
     */
    @IgnoredOnParcel
    @Ignore
    var need_vip = 1
}

/**
 * Callers read the flag in call form, as Java does through the property's getter.
 */
fun DaysTb.is_lunar(): Int = is_lunar
