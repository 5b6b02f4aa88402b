/*
 * Holds one VIP price option as a Parcelable data class; every value except isChoosed is a
 * nullable String, so callers must parse amounts and flags themselves.
 */
package com.rallarex.daymatter.mine.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BuyVipPriceBean (
        var isChoosed:Boolean = false,

        var id:String? = null,
        var type:String? = null,
        var sys:String? = null,
        var fee:String? = null,
        var del:String? = null,
        var remark:String? = null,
        var isshow:String? = null,
        var is_gift:String? = null,
        var isgiftshow:String? = null,
        var old_fee:String? = null,
        var discount_fee:String? = null,
        var is_permanent:String? = null,
        var old_money:String? = null,
        var discount_money:String? = null,
        var money:String? = null,
        var title1:String? = null,
        var title2:String? = null,
        var after_coupon_fee:String? = null,
        var after_coupon_money:String? = null




):Parcelable
