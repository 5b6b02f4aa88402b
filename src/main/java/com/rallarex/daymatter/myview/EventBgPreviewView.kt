/*
 * Shows a preview card for one DaysTb event: its background, its title, a top label, the date and
 * a large count whose unit characters are drawn smaller. The constructor inflates bg_preview into
 * this layout, so every findViewById here searches that inflated layout. setDaysDb is the main
 * entry: it draws the background through setBg and then passes the row to
 * DaysDbTool.onDaysDbCallback, whose top text, bottom text and target date fill the text views.
 * festivalStyle only switches the add and lock icons.
 */
package com.rallarex.daymatter.myview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DebugLog
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.rallarex.basecomponent.tool.AssetsTool
import com.rallarex.basecomponent.tool.LunarCalendar
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.db.tb.is_lunar
import com.rallarex.daymatter.tool.DaysDbTool
import com.rallarex.daymatter.tool.selectpic.ImagePathResolver
import java.util.Calendar

class EventBgPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    /**
     * Writes straight to tv_event_name; setDaysDb sets the same view without going through this
     * property.
     */
    var eventName : String = ""
        set(value) {
            findViewById<TextView>(R.id.tv_event_name).text = value
            field = value
        }
    
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.bg_preview,this,true)
    }
    
    private fun setBg(daysTb: DaysTb) {
        // bg_type 2 loads an image from the "bg" assets through AssetsTool, with the color layer
        // and the mark hidden.
        if (daysTb.bg_type == 2){
            findViewById<ShapeableImageView>(R.id.iv_event_color_bg).setVisibility(View.GONE)
            findViewById<View>(R.id.iv_event_bg_mark).setVisibility(View.GONE)
            Glide.with(this).load(AssetsTool.getIconUrl(context,"bg",daysTb.bg_value))
                .into(findViewById<ShapeableImageView>(R.id.iv_event_bg))
            
        }else if (daysTb.bg_type == 3){
            findViewById<ShapeableImageView>(R.id.iv_event_color_bg).setVisibility(View.GONE)
            // bg_type 3 is an image path resolved by ImagePathResolver, and only this case shows
            // iv_event_bg_mark over the picture.
            findViewById<View>(R.id.iv_event_bg_mark).setVisibility(View.VISIBLE)
            Glide.with(this).load(ImagePathResolver.getInstance().resolveImagePath(daysTb.bg_value))
                .into(findViewById<ShapeableImageView>(R.id.iv_event_bg))
        }else{
            findViewById<View>(R.id.iv_event_bg_mark).setVisibility(View.GONE)
            findViewById<ShapeableImageView>(R.id.iv_event_color_bg).setVisibility(View.VISIBLE)
            // Any other bg_type is a color, so the image is cleared; otherwise a picture loaded by
            // an earlier call would cover the color.
            findViewById<ShapeableImageView>(R.id.iv_event_bg).setImageResource(android.R.color.transparent)
            DebugLog.logWithCaller("---daysTb.bg_value==" + daysTb.title)
            DebugLog.logWithCaller("---daysTb.bg_value==" + daysTb.bg_type)
            DebugLog.logWithCaller("---daysTb.bg_value==" + daysTb.bg_value)
            
            // bg_value is parsed as a color string such as "#FF0000"; if parsing throws, both
            // views fall back to #1CB1C7.
            try {
                findViewById<ShapeableImageView>(R.id.iv_event_bg).setBackgroundColor(Color.parseColor(daysTb.bg_value))
                findViewById<ShapeableImageView>(R.id.iv_event_color_bg).setBackgroundColor(Color.parseColor(daysTb.bg_value))
            }catch (e:Exception){
                findViewById<ShapeableImageView>(R.id.iv_event_bg).setBackgroundColor(Color.parseColor("#1CB1C7"))
                findViewById<ShapeableImageView>(R.id.iv_event_color_bg).setBackgroundColor(Color.parseColor("#1CB1C7"))
            }
            
        }
    }
    /**
     * Without isLunar the result is year/month/day with no zero padding; Calendar.MONTH counts
     * from 0, so a MONTH of 0 with day 5 prints as 1/5 after the year.
     */
    private fun formatDate(calendar: Calendar,isLunar: Boolean): String {
        return if(isLunar){
            // With isLunar the cast requires a LunarCalendar, and any other Calendar throws
            // ClassCastException. The text is the lunar year, the animal year name, "年 ", then the
            // lunar month and day.
            val lunar = calendar as LunarCalendar
            LunarCalendar.getLunarYear(calendar.timeInMillis) + LunarCalendar.getAnimalYearName(lunar.lunarYear) + "年 " +
                    LunarCalendar.getLunarMonthAndDay(lunar.timeInMillis)
        }else {
            "${calendar[Calendar.YEAR]}/${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DAY_OF_MONTH]}"
        }
        
    }


    @SuppressLint("SetTextI18n")
    fun setDaysDb(daysTb: DaysTb) {
        
        setBg(daysTb)
        findViewById<TextView>(R.id.tv_event_name).text = daysTb.title
        // Size 28 and a visible tv_top are set first as defaults; the callback sets both again
        // from its results.
        findViewById<TextView>(R.id.tv_bottom).setTextSize(28f)
        findViewById<TextView>(R.id.tv_top).visibility = View.VISIBLE
        DaysDbTool.onDaysDbCallback(daysTb){top,bottom,targetDate->
            findViewById<TextView>(R.id.tv_top).text = top
            // A null targetDate leaves tv_date empty.
            findViewById<TextView>(R.id.tv_date).text = targetDate?.run {
                formatDate(this,daysTb.is_lunar()==1)
                
            }
            val ssb = SpannableString(bottom)
            // Each unit is shrunk to a third only at its first match, and only when it is not the
            // first character. For a bottom of "12天", "天" sits at index 2, so the span covers 2 to
            // 3 and "12" stays full size. The "天" in TODAY_TEXT is never shrunk.
            if (ssb.indexOf("天", 0, false) > 0 && bottom != DaysDbTool.TODAY_TEXT) {
                ssb.setSpan(
                        RelativeSizeSpan(0.33f), ssb.indexOf("天", 0, false),
                        ssb.indexOf("天", 0, false) + 1, 0
                )
            }
            // "个月" is two characters, so its span ends two past its start.
            if (ssb.indexOf("个月", 0, false) > 0) {
                ssb.setSpan(
                        RelativeSizeSpan(0.33f), ssb.indexOf("个月", 0, false),
                        ssb.indexOf("个月", 0, false) + 2, 0
                )
            }
            if (ssb.indexOf("年", 0, false) > 0) {
                ssb.setSpan(
                        RelativeSizeSpan(0.33f), ssb.indexOf("年", 0, false),
                        ssb.indexOf("年", 0, false) + 1, 0
                )
            }
            if (ssb.indexOf("周", 0, false) > 0) {
                ssb.setSpan(
                        RelativeSizeSpan(0.33f), ssb.indexOf("周", 0, false),
                        ssb.indexOf("周", 0, false) + 1, 0
                )
            }
            
            findViewById<TextView>(R.id.tv_bottom).text = ssb
            // An empty top string hides tv_top so it takes no space.
            findViewById<TextView>(R.id.tv_top).visibility = if (findViewById<TextView>(R.id.tv_top).text == "")  View.GONE else View.VISIBLE
            if (bottom == DaysDbTool.TODAY_TEXT) {
                findViewById<TextView>(R.id.tv_bottom).setTextSize(17f)
            } else {
                findViewById<TextView>(R.id.tv_bottom).setTextSize(28f)
            }
        }
    }
    
    fun festivalStyle(item: DaysTb) {
        findViewById<ImageView>(R.id.add_festival).visibility = View.VISIBLE
        // An item counts as added when isAdded is set or need_vip is 1; need_vip of 1 also shows
        // the lock.
        findViewById<ImageView>(R.id.add_festival).setImageResource(if (item.isAdded || item.need_vip == 1) R.drawable.ic_added_festival else R.drawable.ic_add_festival)
        findViewById<ImageView>(R.id.ic_lock).visibility = if (item.need_vip == 1) View.VISIBLE else View.GONE
    }
}
