/*
 * Immutable holder of a title, subtitle and image resource id.
 */
package com.rallarex.daymatter.mine.bean

class VipDescBean(val title: String, val subTitle: String, val imgResId: Int) {


}
