/*
 * Shifts spanned text up by the paint's full ascent, the same in measuring and drawing so the two
 * agree.
 */
package com.rallarex.daymatter.myview

import android.text.TextPaint
import android.text.style.SuperscriptSpan

class TopSuperscriptSpan : SuperscriptSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift += textPaint.ascent().toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += textPaint.ascent().toInt()
    }
}
