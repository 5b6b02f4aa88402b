/*
 * Holds the purchase page data: the list of price options plus the coupon fields and the
 * membership type.
 */
package com.rallarex.daymatter.mine.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class BuyVipBean(
    var list: List<BuyVipPriceBean>? = null,    //可选购的会员列表
    var is_coupon: Int = 0,                     //是否有可用优惠券
    var coupon_fee: Int = 0,                    //优惠券的金额
    var coupon_money: Int = 0,                  //优惠券额度
    var is_coupon_used: Int = 0,                //是否使用优惠券
    var coupon_rules: List<String>? = null,     //优惠券介绍
    var vip_type: Int = 1,                      //会员类型
):Parcelable
