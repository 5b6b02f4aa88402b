/*
 * Keeps each placed home-screen widget in step with one stored event: its title, a countdown split
 * into a top line and a bottom line, its date, and a background chosen from user preferences and
 * the event's own settings. onUpdate reads the widget's pixel size, looks up each widget's event
 * on the io scheduler, and hands the result to updateEventWidget on the main thread. showUI sets
 * which views are visible and fills in the texts, bindOnClickListener attaches the tap action, and
 * getEventBgBitmap draws the background and pushes the RemoteViews to the AppWidgetManager.
 * minWidth and maxHeight must be set before any of these run.
 */
package com.rallarex.daymatter.main.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.RemoteViews

import app.AppPrefs

import com.rallarex.basecomponent.http.bean.Null
import com.rallarex.basecomponent.tool.AssetsTool
import com.rallarex.basecomponent.tool.LunarCalendar
import com.rallarex.daymatter.MyApplication
import com.rallarex.daymatter.R
import com.rallarex.daymatter.days.DaysDetailActivity
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.db.tb.is_lunar
import com.rallarex.daymatter.db.tool.DbSelectTool
import com.rallarex.daymatter.main.ui.NewEventActivity
import com.rallarex.daymatter.tool.DaysDbTool
import com.rallarex.daymatter.tool.function.getDp
import com.rallarex.daymatter.tool.selectpic.ImagePathResolver

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation

import java.util.Calendar

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import io.reactivex.disposables.CompositeDisposable

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Implementation of App Widget functionality.
 */
open class SingleEventWidget : AppWidgetProvider() {
    /**
     * Holds the subscriptions of the current update pass, so a new pass or a deletion can cancel
     * queries that have not finished.
     */
    private val disposable = CompositeDisposable()

    /**
     * Resolved on first use from the application context and used only by getWidgetSizeInDp.
     */
    private val appWidgetManager by lazy { AppWidgetManager.getInstance(MyApplication.getInstance()) }

    /**width的最小值*/
    var minWidth: Int? = null

    /**height的最大值*/
    var maxHeight: Int? = null

    /**
     * Subclasses override this to supply another layout, and the view IDs used below must exist in
     * it.
     */
    open fun getLayout(): Int {
        return R.layout.widget_single_event
    }

    /**
     * RxJava 2 cannot emit null from map, so an event that is not found is wrapped as a Null()
     * marker and the widget ID travels with it.
     */
    private fun selectEventPair(id: Int): Pair<Int, Any> {
        val data = DbSelectTool.selectWidgetSingleEventData(id)
        return Pair(id, data ?: Null())
    }

    /**
     * With no event, showUI runs with null and the widget is pushed here as well as inside
     * getEventBgBitmap; with an event, only getEventBgBitmap pushes it.
     */
    private fun updateEventWidget(
        context: Context,
        widget: SingleEventWidget,
        appWidgetManager: AppWidgetManager,
        result: Pair<*, *>
    ) {
        // A fresh RemoteViews is built on every pass, so nothing from an earlier pass carries
        // over.
        val views = RemoteViews(context.packageName, widget.getLayout())
        if (result.second is Null) {
            widget.showUI(null, views, appWidgetManager, result.first as Int, context)
            appWidgetManager.updateAppWidget((result.first) as Int, views)
        } else {
            widget.showUI((result.second as DaysTb), views, appWidgetManager, result.first as Int, context)
        }
    }

    private fun showUI(
        daysTb: DaysTb?,
        views: RemoteViews,
        appWidgetManager: AppWidgetManager,
        widgetId: Int, context: Context
    ) {
        // The empty-state label and the event views are switched as opposites: a null event shows
        // only tv_empty.
        val hasEvent = daysTb != null
        views.setViewVisibility(R.id.tv_empty, if (hasEvent) View.GONE else View.VISIBLE)
        views.setViewVisibility(R.id.tv_title, if (hasEvent) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.iv_logo, if (hasEvent) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.tv_top, if (hasEvent) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.tv_bottom, if (hasEvent) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.tv_date, if (hasEvent) View.VISIBLE else View.GONE)
        if (hasEvent) {
            views.setTextViewText(R.id.tv_title, daysTb!!.title)
            // The callback supplies the top text, the bottom text and a calendar that may be null;
            // when the top text is empty, its view is hidden again.
            DaysDbTool.onDaysDbCallback(
                daysTb
            ) { topText: String, bottomText: String, calendar: Calendar? ->
                views.setViewVisibility(R.id.tv_top, if (topText.isEmpty()) View.GONE else View.VISIBLE)
                views.setTextViewText(R.id.tv_top, topText)
                // With a null calendar, tv_date keeps the text the layout gave it.
                if (calendar != null) {
                    // Events flagged lunar show the lunar year, zodiac name and month-day; all
                    // others show year/month/day.
                    if (daysTb.is_lunar() == 1) {
                        views.setTextViewText(R.id.tv_date, getLunarDate(calendar))
                    } else {
                        views.setTextViewText(R.id.tv_date, getDate(calendar))
                    }
                }
                val ssb = SpannableStringBuilder(bottomText)
                // The check is > 0 rather than >= 0, so a unit at the very start is not shrunk.
                // For example, in "12天" the character 天 sits at index 2 and is reduced.
                if (ssb.indexOf("天", 0) > 0) {
                    // The fixed today text contains 天 but is kept at full size.
                    if (bottomText != DaysDbTool.TODAY_TEXT) {
                        scaleTopText(ssb, "天")
                    }
                }
                if (ssb.indexOf("个月", 0) > 0) {
                    scaleTopText(ssb, "个月")
                }
                if (ssb.indexOf("年", 0) > 0) {
                    scaleTopText(ssb, "年")
                }
                // The click handler and the background are bound only inside this callback, so the
                // widget is pushed only after the texts are set.
                views.setTextViewText(R.id.tv_bottom, ssb)
                bindOnClickListener(context, daysTb, views, widgetId)
                getEventBgBitmap(appWidgetManager, widgetId, daysTb, context, views)
            }
        } else {
            // With no event, tapping the widget opens the screen for creating a new event.
            bindOnClickListener(context, null, views, widgetId)
            getEventBgBitmap(appWidgetManager, widgetId, null, context, views)
        }

    }

    /**
     * 设置背景
     */
    private fun getEventBgBitmap(
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        daysTb: DaysTb?,
        context: Context,
        views: RemoteViews
    ) {
        // Both Glide branches use this: the image is crop-filled to the widget size and its
        // corners are rounded.
        val glideOptions =
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(11F.getDp())
            )
        // In transparent mode no image is loaded; the semi-transparent shape and the text colour
        // depend only on the text-colour preference.
        val isTransparentBg: Boolean = AppPrefs.getWidgetTransparentBg()
        if (isTransparentBg) {
            // Text-colour preference 0 means primary text on the white shape; any other value
            // means white text on the black shape.
            if (AppPrefs.getWidgetTextColor() == 0) {
                views.setImageViewResource(R.id.iv_bg, R.drawable.shape_22r_8a_white)
                views.setImageViewResource(R.id.iv_logo, R.drawable.ic_logo)
                views.setTextColor(
                    R.id.tv_title,
                    context.getColor(R.color.text_primary)
                )
                views.setTextColor(
                    R.id.tv_top,
                    context.getColor(R.color.text_primary)
                )
                views.setTextColor(
                    R.id.tv_bottom,
                    context.getColor(R.color.text_primary)
                )
                views.setTextColor(
                    R.id.tv_date,
                    context.getColor(R.color.text_primary)
                )
            } else {
                setAllTextViewWhiteColor(views, context)
            }
            // bg_mark is hidden here. It is made visible only after an image
            // background (type 2 or 3) finishes loading.
            views.setViewVisibility(R.id.bg_mark, View.GONE)
            // The transparent branch pushes at once, because it waits on no image load.
            appWidgetManager.updateAppWidget(widgetId, views)
        } else {
            // This also sets iv_bg to the black drawable, which the colour bitmap or the
            // Glide result then replaces.
            setAllTextViewWhiteColor(views, context)
            // With no event, the bundled empty background is loaded; bg_mark is not made visible
            // in this case.
            if (daysTb == null) {
                Glide.with(context).asBitmap()
                    .load(R.drawable.widget_empty_bg)
                    .transform(glideOptions)
                    .override(minWidth!!, maxHeight!!)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            views.setImageViewBitmap(R.id.iv_bg, resource)
                            appWidgetManager.updateAppWidget(widgetId, views)
                        }
                    })
            } else {
                // bg_type decides how bg_value is read: as a colour string for any type other than
                // 2 or 3, as a "bg" asset name for 2, and as a stored image path for 3.
                when (daysTb.bg_type) {
                    !in 2..3 -> {
                        // Needs minWidth and maxHeight, which onUpdate set before any query
                        // started.
                        val bm = Bitmap.createBitmap(minWidth!!, maxHeight!!, Bitmap.Config.ARGB_8888)
                        bm.setCorner(11F, Color.parseColor(daysTb.bg_value))
                        views.setImageViewBitmap(R.id.iv_bg, bm)
                        appWidgetManager.updateAppWidget(widgetId, views)
                    }
                    // Each Glide target updates the same views and widget ID once its bitmap is
                    // ready; bg_mark is shown only then.
                    2 -> {
                        Glide.with(context).asBitmap()
                            .load(AssetsTool.getIconUrl(context, "bg", daysTb.bg_value))
                            .transform(glideOptions)
                            .override(minWidth!!, maxHeight!!)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    views.setImageViewBitmap(R.id.iv_bg, resource)
                                    views.setViewVisibility(R.id.bg_mark, View.VISIBLE)
                                    appWidgetManager.updateAppWidget(widgetId, views)
                                }
                            })
                    }
                    3 -> {
                        Glide.with(context).asBitmap()
                            .load(
                                ImagePathResolver.getInstance()
                                    .resolveImagePath(daysTb.bg_value)
                            )
                            .transform(glideOptions).override(minWidth!!, maxHeight!!)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    views.setImageViewBitmap(R.id.iv_bg, resource)
                                    views.setViewVisibility(R.id.bg_mark, View.VISIBLE)
                                    appWidgetManager.updateAppWidget(widgetId, views)
                                }
                            })
                    }
                }
            }
        }
    }


    /**
     * Joins the lunar year, the zodiac animal name and the lunar month and day, with a space
     * before the month and day.
     */
    @SuppressLint("SetTextI18n")
    fun getLunarDate(calendar: Calendar): String {
        val lunarYear = LunarCalendar.getLunarYear(calendar.timeInMillis)//阴历年份
        //十二生肖
        val animalYearName = LunarCalendar.getAnimalYearName((calendar as LunarCalendar).getLunarYear())
        val lunarMonthAndDay = LunarCalendar.getLunarMonthAndDay(calendar.timeInMillis)//阴历月份日期
        return "$lunarYear$animalYearName $lunarMonthAndDay"
    }

    @SuppressLint("SetTextI18n")
    fun getDate(calendar: Calendar): String {
        // Calendar.MONTH counts from 0, hence +1; fields are not zero-padded, so month 0 and day 5
        // print as year/1/5.
        return "${calendar.get(Calendar.YEAR)}/${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.DATE)}"
    }


    /**
     * Besides setting white text, this sets the black shape on iv_bg, which the non-transparent
     * branch then replaces with a bitmap.
     */
    private fun setAllTextViewWhiteColor(views: RemoteViews, context: Context) {
        views.setImageViewResource(R.id.iv_bg, R.drawable.shape_22r_8a_black)
        views.setImageViewResource(R.id.iv_logo, R.drawable.ic_logo)
        views.setTextColor(R.id.tv_title, context.getColor(R.color.white))
        views.setTextColor(R.id.tv_top, context.getColor(R.color.white))
        views.setTextColor(R.id.tv_bottom, context.getColor(R.color.white))
        views.setTextColor(R.id.tv_date, context.getColor(R.color.white))
    }

    /**
     * Shrinks only the first occurrence of unit to a third of the text size, so the number before
     * it stays dominant; the bounds are the unit's start index and that index plus its length.
     */
    fun scaleTopText(ssb: SpannableStringBuilder, unit: String) {
        ssb.setSpan(
            RelativeSizeSpan(0.33F), ssb.indexOf(
                unit,
                0
            ), ssb.indexOf(unit, 0) + unit.length, 0
        )
    }

    /**
     * Turns a blank bitmap of the widget's size into a filled rounded rectangle of the given
     * colour, with the radius passed through getDp.
     */
    private fun Bitmap.setCorner(cornerRadius: Float, color: Int) {
        val canvas = Canvas(this)
        val paint = Paint()
        paint.isAntiAlias = true

        paint.setColor(color)

        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)

        // Clears to fully transparent first, so the corners left outside the rounded rectangle
        // show nothing.
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(rectF, cornerRadius.getDp().toFloat(), cornerRadius.getDp().toFloat(), paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(this, rect, rect, paint)
    }

    fun bindOnClickListener(
        context: Context,
        daysTb: DaysTb?,
        views: RemoteViews,
        widgetId: Int
    ) {
        // An existing event opens its detail screen and is passed as the "data" extra.
        val intent = if (daysTb == null) {
            Intent(context, NewEventActivity::class.java)
        } else {//跳转至详情页面
            Intent(context, DaysDetailActivity::class.java)
                .apply {
                    this.putExtra(
                        "data",
                        daysTb
                    )
                }
        }
        // The widget ID is the request code, so each widget keeps its own PendingIntent;
        // FLAG_UPDATE_CURRENT swaps in the newest extras. From API 31 a mutability flag must be
        // given.
        val pendingIntent: PendingIntent?
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(
                context, widgetId, intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            );
        } else {
            pendingIntent = PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Only the background image handles taps, and it covers the widget.
        views.setOnClickPendingIntent(R.id.iv_bg, pendingIntent);
    }

    /**
     * Every broadcast this provider receives, not only update broadcasts, leads to a full refresh
     * of all its widgets.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent);
        onUpdate(context)
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Stops early when no widgets are placed or the size options give 0, since bitmaps of size
        // 0 cannot be made.
        if (appWidgetIds.isEmpty()) return
        // Width uses the minimum and height the maximum size option, both converted to pixels.
        minWidth = getWidgetWidth(true)
        maxHeight = getWidgetHeight(true)
        if (minWidth == 0 || maxHeight == 0) return
        // Drops any queries still pending from an earlier pass, so only this pass's results reach
        // the widgets.
        disposable.clear()
        //更新所有
        appWidgetIds.forEach { widgetId ->
            disposable.add(
                Observable.just(widgetId).map {
                    // The database lookup runs on the io scheduler; the RemoteViews work after it
                    // runs on the main thread.
                    selectEventPair(it)
                }.subscribeOn(
                    Schedulers.io()
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updateEventWidget(context, this, appWidgetManager, it)
                    }
            )
        }
    }

    /**
     * Finds every widget placed for this exact class, so each subclass refreshes only its own
     * widgets.
     */
    private fun onUpdate(context: Context) {
        val instance = AppWidgetManager.getInstance(context)
        onUpdate(
            context,
            instance,
            instance.getAppWidgetIds(ComponentName(context.packageName, this.javaClass.name))
        )
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Cancels pending lookups for all widgets of this provider, not only the deleted ones.
        disposable.clear()
    }

    /**
     * true chooses appWidgetMinWidth and false chooses appWidgetMaxWidth.
     */
    private fun getWidgetWidth(isMinSize: Boolean): Int {
        return if (isMinSize) {
            getWidgetSizeInDp("appWidgetMinWidth")
        } else {
            getWidgetSizeInDp("appWidgetMaxWidth")
        }
    }

    /**
     * The flag is reversed compared with getWidgetWidth: true chooses appWidgetMaxHeight.
     */
    private fun getWidgetHeight(isMaxSize: Boolean): Int {
        return if (isMaxSize) {
            getWidgetSizeInDp("appWidgetMaxHeight")
        } else {
            getWidgetSizeInDp("appWidgetMinHeight")
        }
    }

    /**
     * Despite its name, this returns pixels: the option value in dp times the screen density. For
     * example, 110 dp at density 2.75 gives 302.
     */
    private fun getWidgetSizeInDp(sizeKey: String): Int {
        val componentName =
            ComponentName(MyApplication.getInstance().packageName, this.javaClass.name)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        // Reads the options of the first placed instance, so all instances of this class share
        // that size.
        val appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetIds[0])
        // A key that is missing yields 0, which makes onUpdate stop.
        val widthDp = appWidgetOptions.getInt(sizeKey, 0)
        return widthDp.dip(MyApplication.getInstance())
    }

    /**
     * Truncates toward zero, so fractional pixels are dropped.
     */
    private fun Int.dip(context: Context): Int {
        return (this * context.resources.displayMetrics.density).toInt()
    }
}
