/*
 * Paints a year as a grid of dots, with one row per month and one dot per day of that month. Dots
 * for days up to and including today get the primary color, and later days are white. Spacing is
 * taken from the size passed to the constructor and fits 31 columns by 12 rows.
 */
package com.rallarex.daymatter.myview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.rallarex.daymatter.MyApplication
import com.rallarex.daymatter.R
import com.rallarex.daymatter.tool.function.getDp
import java.util.Calendar

class TodayWidgetDateDrawable (width:Int, height:Int): Drawable() {
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val x = width / 279f
    var height = height
    private val y = height / 108f
    private val radius = getDp(1.5f)
    /**
     * Vertical gap: the twelve rows of dots take 24 radii and the remaining height is split into
     * 12 gaps, e.g. height 108 with radius 3 gives (108 - 72) / 12 = 3
     */
    private val paddingTop = (height - 24 * radius) / 12f
    private val paddingStart = (width - 62f* radius)/ 31f
    override fun draw(canvas: Canvas) {
        val date = Calendar.getInstance()
        val nowDay = date.get(Calendar.DAY_OF_YEAR)
        // Stay on the first day so switching months never overflows into the next one
        date.set(Calendar.DAY_OF_MONTH, 1)
        var day = 0
        // One row per month, one dot per day; days up to today use the theme color
        for (month in 0 until 12){
            date.set(Calendar.MONTH,month)
            // Actual length of this month in the current year, so February gets 29 dots in leap
            // years
            val maxDay = date.getActualMaximum(Calendar.DATE)
            for (d in 0 until maxDay){
                day++
                if (day <= nowDay){
                    paint.color = MyApplication.instance.getColor(R.color.primary)
                }else{
                    paint.color = Color.WHITE
                }
                // Each column or row steps by one diameter plus its gap, and the radius offset
                // keeps the first dot inside the top-left edge
                canvas.drawCircle(radius + (radius * 2 + paddingStart) * d,
                    radius + (radius * 2 + paddingTop) * month,radius,paint)
            }
        }
    }


    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
