/*
 * Event fields where only op_type takes part in data-class equality and copy, so every body
 * property must be set after construction.
 */
package com.rallarex.daymatter.params

data class DaysParams(
    val op_type: String ?= null
) {
    var date_format: String? = null
    var event_uuid: String? = null
    var title: String? = null
    var bg_value: String? = null
    var bg_type: String? = null

    var group_uuid: String? = null
    var fest_uuid: String? = null
    var is_lunar: String? = null
    var alarms: String? = null
    var remark: String? = null
    var belong_date: String? = null
    var special_type: String? = null
    /**
     * The only numeric field; the others, flags such as is_lunar included, are strings
     */
    var can_edit: Int? = null
    var recurrence_rule: String? = null
}
