/*
 * Carries one image resource id and two strings for a description row.
 */
package com.rallarex.daymatter.mine.bean

data class BuyVipDescBean(
    var img_res_id: Int,
    var title:String,
    var desc:String
)
