/*
 * Carries one payment order's fields for Gson mapping; every property is a mutable nullable String
 * except id, which defaults to 0.
 */
package com.rallarex.daymatter.mine.bean

import com.google.gson.annotations.SerializedName

class PayOrderBean {

    var timestamp: String? = null
    var prepay_id: String? = null
    var return_code: String? = null
    var return_msg: String? = null
    var mch_id: String? = null
    var nonce_str: String? = null
    var result_code: String? = null
    var trade_type: String? = null
    var sign: String? = null
    var id: Int = 0
    var device_info: String? = null
    var appid: String? = null
    /**
     * package is a Kotlin keyword, so the JSON key package maps onto pg instead.
     */
    @SerializedName("package")
    var pg: String? = null
    var order_sn: String? = null
}
