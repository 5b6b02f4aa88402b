/*
 * Restyles a view's existing GradientDrawable background with a solid border and a fill of the
 * same color at alpha 51 of 255, about 20 percent.
 */
package com.rallarex.daymatter.tool.function

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * 给视图设置上对应的颜色 的 描边  默认1dp
 */
fun View.strokeWithColor(
    strokeWidth: Int = 1.dp,
    colorValue: Int,
) {
    val colorDrawable = this.background as GradientDrawable
    colorDrawable.setStroke(strokeWidth, colorValue)
    colorDrawable.color = ColorStateList.valueOf(colorValue).withAlpha(51)
    background = colorDrawable
}

fun View.strokeWithColorRes(
    strokeWidth: Int = 1.dp,
    colorRes: Int,
) {
    // A null background is skipped, and any other background that is not a GradientDrawable throws
    // ClassCastException.
    this.background?.let {
        it as GradientDrawable
    }?.let {
        it.setStroke(strokeWidth, context.getColor(colorRes))
        it.color = context.getColorStateList(colorRes).withAlpha(51)
        background = it
    }
}
