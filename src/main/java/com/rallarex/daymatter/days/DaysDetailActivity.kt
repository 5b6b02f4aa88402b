/*
 * Shows one event in detail: its background, title, remark, Gregorian and lunar start date, and
 * the span to or from it split into years, months, weeks or days. The record arrives as a
 * parcelable extra or is fetched by id through the presenter, and both paths end in initView,
 * which lays out the text that DaysDbTool hands back through its callback. The daysTb field is
 * shared state: the edit or delete button, the share button, taps on the date and results from
 * NewEventActivity all read or replace it and then render again. A broadcast receiver registered
 * in initParams closes the page and is unregistered in onDestroy.
 */
package com.rallarex.daymatter.days

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.AppUtils
import app.util.UserPreferences
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.basecomponent.tool.AssetsTool
import com.rallarex.basecomponent.tool.DateTool
import com.rallarex.basecomponent.tool.LunarCalendar
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.main.contract.NewEventContract
import com.rallarex.daymatter.main.dialog.NoticeDialog
import com.rallarex.daymatter.main.presenter.DeleteDaysPresenter
import com.rallarex.daymatter.main.ui.NewEventActivity
import com.rallarex.daymatter.myview.HomeTitleLayout
import com.rallarex.daymatter.tool.DaysDbTool
import com.rallarex.daymatter.tool.function.dp
import com.rallarex.daymatter.tool.selectpic.ImagePathResolver
import kotlinx.android.synthetic.main.activity_days_detail.*
import qrcode.QrCodeTool
import java.util.Calendar

/**
 * 事件详情
 */
class DaysDetailActivity : RxBaseActivity<DeleteDaysPresenter>(), NewEventContract.DeleteView {
    /**
     * Record currently shown; refreshEventData finishes the activity when it is replaced with
     * null.
     */
    private var daysTb: DaysTb? = null
    /**
     * Kept in a field so onDestroy can unregister the same instance that keyHomeListener
     * registered.
     */
    private var broadcastReceiver: BroadcastReceiver? = null

    //第一次进来
    var isFirst = true

    //日期格式
    private var dateFormat: Int? = null
    override fun setContentViewId(): Int = R.layout.activity_days_detail
    override fun initParams() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        daysTb = intent.getParcelableExtra("data")
        // dateFormat is captured only once, so taps on the date change daysTb.date_format but not
        // dateFormat, and the editor is opened with the format the record arrived with.
        if (isFirst) {
            isFirst = false
            dateFormat = daysTb?.date_format
        }
        val daysEventId = intent.getStringExtra("daysEventId")
        if (daysTb != null) {
            initView(daysTb)
        } else if (!daysEventId.isNullOrEmpty()) {
            // No parcelable record, so the event is loaded by id and nothing is drawn until that
            // result reaches the view.
            mPresenter.selectDaysEvent(daysEventId)
        } else {
            // With neither a record nor an id there is nothing to show.
            finish()
        }

        title_layout.goBackCallBack { finish() }
        title_layout.onRight1ClickCallBack {
            daysTb?.let {
                // When can_edit is 0, initView has turned this button into a delete icon;
                // otherwise it opens the editor, and the outcome comes back in onActivityResult.
                if (it.can_edit == 0) {
                    deleteDays(it)
                } else {
                    NewEventActivity.startForResult(this, it, dateFormat)
                }
            }
        }
        title_layout.onRight2ClickCallBack {
            val shareView = LayoutInflater.from(baseContext).inflate(R.layout.detail_share_layout, null)
            // The title bar is hidden and group is shown before content_view is handed to the
            // dialog as the poster, and reset restores both as soon as show returns.
            title_layout.visibility = View.INVISIBLE
            group.visibility = View.VISIBLE
            val shareDetailDialog = ShareDetailDialog(shareView, this)
            shareDetailDialog.setPosterView(content_view)
            shareDetailDialog.show(window)
            reset()
        }

        days_date.setOnClickListener {
            daysTb?.let {
                // Cycles the format through 1, 2 and 3: 1 becomes 2, 2 becomes 3, and 3 gives (3 +
                // 1) % 4 = 0, which is then forced back to 1.
                it.date_format = (it.date_format + 1) % 4
                if (it.date_format == 0) it.date_format = 1
            }
            // Renders again so the new format takes effect at once.
            refreshEventData(daysTb)
        }
        createQrView()
        keyHomeListener()
    }


    /**
     * 生成二维码
     */
    private fun createQrView() {
        val logo = BitmapFactory.decodeResource(baseContext.resources, R.drawable.ic_logo)
        // Builds a 70dp QR code for a link that carries the stored user token, with the app logo
        // in the middle; the 4dp value is passed along with the logo.
        val qrBitmap = QrCodeTool.createQRCode(" http://todo.example/web/days/#/agent?token=${UserPreferences.getToken()}", 70f.dp, logo, 4f.dp)
        Glide.with(baseContext).load(qrBitmap).into(share_qrcode)
    }

    /**
     * 页面初始化
     */
    private fun initView(daysTb: DaysTb?) {
        if (daysTb == null) return
        // Only the can_edit 0 case changes the icon; any other value leaves the icon from the
        // layout.
        if (daysTb.can_edit == 0) {
            title_layout.findViewById<ImageView>(R.id.title_right_one_iv).setImageResource(R.drawable.ic_detail_delete)
        }

        setBg(daysTb)

        days_title.text = daysTb.title
        days_remark.text = daysTb.remark
        // The callback supplies the top label, the span text and the start date, which may be
        // null.
        DaysDbTool.onDaysDbCallback(daysTb) { topText: String, bottomText: String, rightTopCalendar: Calendar? ->
            rightTopCalendar?.let {
                setDate(it)
                setLunarDate(it)
            }
            days_from_distance.text = topText
            // The span view from an earlier render is removed first, so that a fresh render does
            // not stack a second one on top.
            val oldContentView = days_date.findViewById<View>(R.id.days_text_content)
            if (oldContentView != null) {
                days_date.removeView(oldContentView)
            }

            // On the day itself a dedicated today view is shown instead of any span numbers.
            if (bottomText == DaysDbTool.TODAY_TEXT) {
                days_today.visibility = View.VISIBLE
            } else {
                days_today.visibility = View.INVISIBLE

                val indexOne = bottomText.indexOf("年")
                val indexTwo = bottomText.indexOf("个月")
                val indexThree = bottomText.indexOf("天")

                // A span that contains 周 is split into weeks and leftover days, and each part is
                // hidden when it is 0.
                val contentView = if (bottomText.indexOf("周") != -1) {

                    val contentWeekView = layoutInflater.inflate(R.layout.detail_weak_text_layout, null)
                    val weekAmountTv = contentWeekView.findViewById<TextView>(R.id.days_date_weak)
                    val weekTv = contentWeekView.findViewById<TextView>(R.id.days_date_weak_str)
                    val dayAmountTv = contentWeekView.findViewById<TextView>(R.id.days_date_day)
                    val dayTv = contentWeekView.findViewById<TextView>(R.id.days_date_day_str)

                    // For example, a day value of 17 gives 17 / 7 = 2 weeks and 17 % 7 = 3 days,
                    // while 14 gives 2 weeks with the days part hidden.
                    val weekCount = DaysDbTool.day.toInt() / 7
                    weekAmountTv.text = weekCount.toString()
                    weekAmountTv.visibility = if (weekCount == 0) View.GONE else View.VISIBLE
                    weekTv.visibility = weekAmountTv.visibility
                    val day = DaysDbTool.day.toInt() % 7
                    dayAmountTv.text = day.toString()
                    dayAmountTv.visibility = if (day == 0) View.GONE else View.VISIBLE
                    dayTv.visibility = dayAmountTv.visibility

                    contentWeekView
                } else {
                    // The big layout is used only when year, month and day units all appear; any
                    // other mix falls back to the small layout.
                    val contentDateView = if (indexOne != -1 && indexTwo != -1 && indexThree != -1) {
                        layoutInflater.inflate(R.layout.detail_big_text_layout, null)
                    } else {
                        layoutInflater.inflate(R.layout.detail_small_text_layout, null)
                    }

                    val yearAmountTv = contentDateView.findViewById<TextView>(R.id.days_date_year)
                    val yearTv = contentDateView.findViewById<TextView>(R.id.days_date_year_str)
                    val monthAmountTv = contentDateView.findViewById<TextView>(R.id.days_date_month)
                    val monthTv = contentDateView.findViewById<TextView>(R.id.days_date_month_str)
                    val dayAmountTv = contentDateView.findViewById<TextView>(R.id.days_date_day)
                    val dayTv = contentDateView.findViewById<TextView>(R.id.days_date_day_str)

                    // The numbers come from DaysDbTool's fields, and bottomText is used only to
                    // decide which units to show.
                    if (indexOne != -1) {
                        yearAmountTv.text = DaysDbTool.year
                        yearTv.visibility = View.VISIBLE
                    }
                    if (indexTwo != -1) {
                        monthAmountTv.text = DaysDbTool.month
                        monthTv.visibility = View.VISIBLE
                    }
                    if (indexThree != -1) {
                        dayAmountTv.text = DaysDbTool.day
                        dayTv.visibility = View.VISIBLE
                    }

                    contentDateView
                }

                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                days_date.addView(contentView, layoutParams)
            }
        }
    }

    /**
     * 设置背景
     */
    private fun setBg(daysTb: DaysTb) {
        // bg_type 2 is a bundled asset image, 3 is a picture path resolved on the device, and any
        // other value means bg_value holds a color string.
        when (daysTb.bg_type) {
            //资源
            2 -> {
                bg_mark.visibility = View.GONE
                Glide.with(this).load(AssetsTool.getIconUrl(this, "bg", daysTb.bg_value)).into(bg)
            }
            //图片
            3 -> {
                // Only user pictures get the overlay mark.
                bg_mark.visibility = View.VISIBLE
                Glide.with(this).load(ImagePathResolver.getInstance().resolveImagePath(daysTb.bg_value)).into(bg)
            }
            //颜色
            else -> {
                bg_mark.visibility = View.GONE
                // Clears any image left from an earlier load so that the background color can
                // show; parseColor throws if bg_value is not a valid color string.
                bg.setImageResource(0)
                bg.setBackgroundColor(Color.parseColor(daysTb.bg_value))
            }
        }
    }

    /**
     * 设置国历日期
     */
    @SuppressLint("SetTextI18n")
    private fun setDate(calendar: Calendar) {
        // Calendar.MONTH counts from zero, so month index 2 is shown as 03; the month and the day
        // are both padded to two digits.
        days_start_date.text = "${calendar[Calendar.YEAR]}/${String.format("%02d", (calendar[Calendar.MONTH] + 1))}/${String.format("%02d", (calendar[Calendar.DATE]))}"
    }

    /**
     * 设置农历日期
     */
    @SuppressLint("SetTextI18n")
    private fun setLunarDate(calendar: Calendar) {
        // The zodiac animal name comes from the lunar year that solar2Lunar converts the date
        // into.
        val yearString = LunarCalendar.getAnimalYearName(LunarCalendar.solar2Lunar(calendar).lunarYear)
        val lunarYear = LunarCalendar.getLunarYear(calendar.timeInMillis)
        days_start_date_lunar.text = "${lunarYear}${yearString}年 ${LunarCalendar.getLunarMonthAndDay(calendar.timeInMillis)} ${DateTool.getWeekString(calendar[Calendar.DAY_OF_WEEK])}"
    }

    /**
     * 恢复
     */
    private fun reset() {
        title_layout.visibility = View.VISIBLE
        group.visibility = View.INVISIBLE
    }

    /**
     * 删除事件
     */
    private fun deleteDays(daysTb: DaysTb) {
        val noticeDialog = NoticeDialog(this)
        noticeDialog.onSureCallBack = {
            mPresenter.deleteDays(daysTb)
            noticeDialog.dismiss()
        }
        noticeDialog.show()
    }

    /**
     * 监听home事件
     */
    private fun keyHomeListener() {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                finish()
            }
        }
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the user presses home or opens recents,
        // and the page then closes itself.
        registerReceiver(broadcastReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The editor saved changes, so the returned record replaces the current one along with its
        // date format.
        if (resultCode == NewEventActivity.RESULT_CODE && requestCode == NewEventActivity.REQUEST_CODE) {
            daysTb = data?.getParcelableExtra<DaysTb?>(NewEventActivity.KEY_DAYS_TB)
            dateFormat = daysTb?.date_format
            refreshEventData(daysTb)
        } else if (requestCode == NewEventActivity.REQUEST_CODE && resultCode == NewEventActivity.RESULT_CODE_DELETE) {
            // The event was deleted inside the editor, so this page closes and the widgets are
            // told to refresh.
            finish()
            AppUtils.sendWidgetUpdate()
        }
    }

    override fun deleteEventSuccess() {
        // The presenter confirmed the deletion, so the page closes and the widgets are told to
        // refresh to drop the event.
        finish()
        AppUtils.sendWidgetUpdate()
    }

    override fun deleteEventFailure() {

    }

    override fun refreshEventData(daysTb: DaysTb?) {
        this.daysTb = daysTb
        // Used both after a fetch by id and after an edit; a null record closes the page instead
        // of drawing it.
        daysTb?.let { initView(it) } ?: finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in keyHomeListener, so the receiver does not outlive the
        // activity.
        unregisterReceiver(broadcastReceiver)
    }
}
