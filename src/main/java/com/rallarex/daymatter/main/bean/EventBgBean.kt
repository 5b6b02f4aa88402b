/*
 * Describes one event background option that can travel between Android components as a
 * Parcelable.
 */
package com.rallarex.daymatter.main.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only name and subName need values; color defaults to 0 and bgType to 1.
 */
@Parcelize
data class EventBgBean(
    val name: String,
    val subName: String,
    val color: Int = 0,
    val bgType: Int = 1,
    var picName: String = "",
    var isSelected: Boolean = false,
    var isLock: Boolean = false
) : Parcelable
