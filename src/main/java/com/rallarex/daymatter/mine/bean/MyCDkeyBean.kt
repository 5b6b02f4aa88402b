/*
 * Mutable holder for one activation-code record, where unset strings stay null and unset integer
 * fields read as 0.
 */
package com.rallarex.daymatter.mine.bean

class MyCDkeyBean {
    var create_time: String? = null
    var invite_u_id: String? = null
    var total: String? = null
    var id: String? = null
    var u_id: String? = null
    var type_name: String? = null
    var update_time: String? = null
    var code: String? = null//激活码的值
    var is_used: Int = 0
    var is_expire: Int = 0
    var code_type: Int = 0
    var end_date: String? = null
    var type: Int = 0
}
