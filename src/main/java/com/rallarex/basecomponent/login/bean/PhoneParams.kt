package com.rallarex.basecomponent.login.bean

/**
 * Request body of the account endpoints. Gson leaves out the fields left null.
 */
class PhoneParams {
    var mobile: String? = null
    var mobile_area: String? = null
    var password: String? = null
    var new_password: String? = null
    var code: String? = null
    var type: String? = null
    var wx_code: String? = null
    var wxinfo: String? = null
    var nickname: String? = null
    var cover: String? = null
    var timestamp: String? = null
    var check: String? = null
    var is_used: String? = null
    var last_time: String? = null
}
