/*
 * Carries pulled data as DaysTb events, DaysGroupTb groups, string lists for deletions and a
 * last_time string; every field is nullable and null until set.
 */
package com.rallarex.daymatter.main.bean

import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.db.tb.DaysTb

class PullDataBean {

    var last_time: String? = null
    var del_events: List<String>? = null
    var del_groups: List<String>? = null
    var order_by: String? = null
    var events: List<DaysTb>? = null
    var groups: List<DaysGroupTb>? = null
}
