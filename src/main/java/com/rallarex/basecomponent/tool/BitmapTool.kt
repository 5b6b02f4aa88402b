package com.rallarex.basecomponent.tool

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

class BitmapTool {

    /**
     * Draws onto the receiver itself, so it must be mutable. The receiver is cleared, and SRC_IN
     * draws a copy of its pixels back only inside the rounded rect drawn first.
     */
    fun Bitmap.setCorner(cornerRadius: Float){
        val bitmap = this
        val source = bitmap.copy(bitmap.config, false)
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, rect, rect, paint)
    }
}
