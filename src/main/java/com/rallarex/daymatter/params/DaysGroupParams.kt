/*
 * Group fields where only op_type counts for data-class equality, copy and toString.
 */
package com.rallarex.daymatter.params

data class DaysGroupParams(
    val op_type: String ?= null
){
    var group_uuid: String? = null
    var group_name: String? = null
}
