/*
 * Trims each line of a TextView to the measured glyph bounds of its text rather than the font's
 * full ascent and descent. Every constructor turns off font padding. Every setText wraps the text
 * in a LineHeightSpan, whose chooseHeight rewrites the font metrics of each line.
 */
package com.rallarex.daymatter.myview

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ExcludeFontPaddingTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        includeFontPadding = false
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(getCustomText(text), type)
    }

    /**
     * Null text stays null. The bounds are measured once over the whole string, so every line uses
     * the same glyph top and bottom.
     */
    private fun getCustomText(text: CharSequence?): SpannableStringBuilder? {
        text ?: return null
        val textBounds = Rect()
        paint.getTextBounds(text.toString(), 0, text.length, textBounds)
        return SpannableStringBuilder(text).apply {
            setSpan(object : LineHeightSpan {
                override fun chooseHeight(
                    sequence: CharSequence,
                    start: Int,
                    end: Int,
                    spanstartv: Int,
                    lineHeight: Int,
                    fm: Paint.FontMetricsInt
                ) {
                    val fontHeight = fm.descent - fm.ascent
                    val textLineHeight = max((textSize).toInt(), textBounds.bottom - textBounds.top)
                    val ascentAbs = abs(fm.ascent - textBounds.top)
                    val descentAbs = fm.descent - textBounds.bottom
                    val deltaValue = min(ascentAbs, descentAbs)
                    val deltaLineHeight = (fontHeight - textLineHeight) / 2
                    // If half the extra height is smaller than the smaller of the two gaps, both
                    // ends move in by that half. Otherwise the line is pinned to the glyph edge on
                    // the side with the smaller gap. Example: ascent -40, descent 10, bounds top
                    // -30, bottom 6, textSize 36. The gaps are 10 and 4, and the half excess is
                    // (50-36)/2 = 7. Since 7 is not below 4, and 10 is not below 4, the last
                    // branch runs: descent becomes 6 and ascent becomes -30.
                    if (deltaLineHeight < deltaValue) {
                        fm.ascent = fm.ascent + deltaLineHeight
                        fm.descent = fm.descent - deltaLineHeight
                    } else if (ascentAbs < descentAbs) {
                        fm.ascent = textBounds.top
                        fm.descent = fm.ascent + textLineHeight
                    } else {
                        fm.descent = textBounds.bottom
                        fm.ascent = fm.descent - textLineHeight
                    }
                }
            }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

}
