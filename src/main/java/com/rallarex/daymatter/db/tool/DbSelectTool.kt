/*
 * Reads day events and groups from the local database for the home list, the widgets and lookups.
 * Both list queries refresh each event's nextDate from DaysDbTool's target date and sort ascending
 * by it. The all-events list is then reordered by SortTool using the saved order preference; the
 * home list is reordered only when no group is chosen. Single lookups go straight to the DAO, and
 * the widget list reuses the home query.
 */
package com.rallarex.daymatter.db.tool

import app.AppPrefs
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.tool.DaysDbTool
import com.rallarex.daymatter.tool.SortTool
import com.rallarex.daymatter.tool.function.toDateString

object DbSelectTool {

    // 全部事件
    fun selectAllDayEventData(): MutableList<DaysTb> {
        val dayEventTbList = DaysDataBase.getInstance().daysDao().selectDaysEventAll()
        dayEventTbList.forEach {
            // Only the target date is used; when it is null, the stored nextDate is kept as is.
            DaysDbTool.onDaysDbCallback(it) { _, _, targetDate ->
                if (targetDate != null) {
                    it.nextDate = targetDate.toDateString("yyyy-MM-dd")
                }
            }
        }
        // nextDate is a zero-padded yyyy-MM-dd string, so plain string comparison gives calendar
        // order, earliest first.
        dayEventTbList.sortWith { tb1, tb2 ->
            tb1.nextDate.compareTo(tb2.nextDate)
        }
        // 修改排序方式
        SortTool.sortDays(dayEventTbList,AppPrefs.getDaysOrder())
        return dayEventTbList
    }

    // 主界面显示事件
    fun selectHomeDayEventData(): MutableList<DaysTb> {
        val chooseDayGroupId = AppPrefs.getChooseDayGroupId()
        // The stored value "all" means no group filter; any other value is used as a group uuid
        // for the query.
        val dayEventTbList = if (chooseDayGroupId == "all") {
            DaysDataBase.getInstance().daysDao().selectDaysEventAll()
        } else {
            DaysDataBase.getInstance().daysDao()
                .selectDaysEventByGroupUuid(chooseDayGroupId)
        }
        dayEventTbList.forEach {
            DaysDbTool.onDaysDbCallback(it) { _, _, targetDate ->
                if (targetDate != null) {
                    it.nextDate = targetDate.toDateString("yyyy-MM-dd")
                }
            }
        }
        dayEventTbList.sortWith { tb1, tb2 ->
            tb1.nextDate.compareTo(tb2.nextDate)
        }

        // 修改排序方式
        if (chooseDayGroupId=="all") {
            // Only the unfiltered view is reordered, so a single group's list keeps ascending
            // nextDate order.
            SortTool.sortDays(dayEventTbList,AppPrefs.getDaysOrder())
        }

        return dayEventTbList
    }

    fun selectDayEventById(eventUuid: String): DaysTb? {
        return DaysDataBase.getInstance().daysDao().selectDayEventById(eventUuid)
    }

    fun selectGroupByUuid(groupUuid: String): DaysGroupTb {
        return DaysDataBase.getInstance().daysGroupDao().selectGroupByUuid(groupUuid)
    }

    fun selectAllGroup(): MutableList<DaysGroupTb> {
        return DaysDataBase.getInstance().daysGroupDao().selectDaysGroupAll()
    }

    fun selectWidgetListEventData(): MutableList<DaysTb> {
        // Shares the home list's group filter and ordering.
        return selectHomeDayEventData()
    }

    fun selectWidgetSingleEventData(widgetId: Int): DaysTb? {
        // An empty uuid means no event is bound to this widget, and null is returned without a
        // query. A found row gets this widgetId set before it is returned.
        val eventUuid = AppPrefs.getWidgetShowEventId(widgetId.toString())
        if (eventUuid.isNotEmpty()) {
            return DaysDataBase.getInstance().daysDao().selectDayEventById(eventUuid)?.apply {
                this.widgetId = widgetId
            }
        }
        return null
    }

    fun selectAddFestivalIdList(): List<String> {
        return DaysDataBase.getInstance().daysDao().selectAddFestivalIdList()
    }
}
