/*
 * Shows how far the current year has progressed, with the Gregorian and lunar dates and a circular
 * progress image. onUpdate first measures the first placed instance into minWidth and maxHeight,
 * which the background loader and circle image both need. It then fills one RemoteViews and pushes
 * it to every instance of the provider class. The background is either a plain shape picked from
 * preferences or an asset image loaded by Glide, whose callback pushes the same views again.
 */
package com.rallarex.daymatter.main.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import app.AppPrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.rallarex.basecomponent.tool.AssetsTool
import com.rallarex.basecomponent.tool.DateTool
import com.rallarex.basecomponent.tool.LunarCalendar
import com.rallarex.daymatter.MainActivity
import com.rallarex.daymatter.MyApplication
import com.rallarex.daymatter.R
import com.rallarex.daymatter.myview.TodayWidgetDateDrawable
import com.rallarex.daymatter.tool.function.getDp
import java.util.Calendar
import kotlin.math.max

open class TodayWidget: AppWidgetProvider() {
    private val appWidgetManager by lazy { AppWidgetManager.getInstance(MyApplication.instance) }
    /**
     * Pixel sizes set in onUpdate. They are null until then, and getEventBgBitmap and the circle
     * image unwrap them with !!, so they must be set before either runs.
     */
    var minWidth: Int?= null
    var maxHeight: Int?= null
    private fun bindOnClickListener(context: Context, views: RemoteViews?) {
        val intent = Intent(context, MainActivity::class.java)
        // From Android 12 on, a PendingIntent must state its mutability, so that branch adds
        // FLAG_MUTABLE. Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent that each
        // update refreshes.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // The background, its overlay and the circle all open MainActivity.
        views?.setOnClickPendingIntent(R.id.iv_bg, pendingIntent)
        views?.setOnClickPendingIntent(R.id.bg_mark, pendingIntent)
        views?.setOnClickPendingIntent(R.id.iv_circle, pendingIntent)
    }

    /**
     * Subclasses can return another layout, but it must hold every view ID this class sets.
     */
    open fun getContentId(): Int {
        return  R.layout.widget_today
    }

    private fun getEventBgBitmap(appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, context: Context, views: RemoteViews) {
        val centerCrop = CenterCrop()
        val roundCorners = RoundedCorners(getDp(11))
        val options = MultiTransformation<Bitmap>(centerCrop, roundCorners)
        // With a transparent background no image is loaded. Text color 0 gives a light shape with
        // black text, and any other value gives the dark shape with white text. bg_mark is hidden
        // in both cases.
        val isWidgetTransparentBg = AppPrefs.getWidgetTransparentBg()
        if (isWidgetTransparentBg) {
            val widgetTextColor = AppPrefs.getWidgetTextColor()
            if (widgetTextColor == 0) {
                views.setImageViewResource(R.id.iv_bg, R.drawable.shape_22r_8a_white)
                views.setTextColor(R.id.tv_top_text, context.getColor(android.R.color.black))
                views.setTextColor(R.id.tv_passed_day, Color.parseColor("#80000000"))
            } else {
                setAllTextViewWhiteColor(views, context)
            }
            views.setViewVisibility(R.id.bg_mark,  View.GONE)
            return
        }
        setAllTextViewWhiteColor(views, context)
        // The image is cropped to fill, its corners are rounded by 11dp, and it is sized to
        // minWidth by maxHeight to match the measured widget.
        Glide.with(context).asBitmap().load(AssetsTool.getIconUrl(context, "bg", "camping"))
            .transform(options)
            .override(minWidth!!, maxHeight!!)
            .into(object: SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    views.setImageViewBitmap(R.id.iv_bg, resource)
                    views.setViewVisibility(R.id.bg_mark,  View.VISIBLE)
                    // Every placed instance gets the bitmap, as onUpdate pushes its views to each.
                    appWidgetManager.updateAppWidget(appWidgetIds, views)
                }
            })
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        if (appWidgetIds.isEmpty()) {
            return
        }
        // Portrait sizing uses the minimum width and maximum height of the first placed instance.
        // A zero means no instance or no size option, so nothing is drawn.
        minWidth = getWidgetWidth(true)
        maxHeight = getWidgetHeight(true)
        if (minWidth == 0 || maxHeight == 0) {
            return
        }
        val views = RemoteViews(context.packageName, getContentId())
        val themComponentName = ComponentName(context.packageName, this.javaClass.name)
        // The Glide callback holds this same views object, so a later callback also carries the
        // texts set below.
        getEventBgBitmap(appWidgetManager, appWidgetIds, context, views)
        bindOnClickListener(context, views)
        // Only this exact class gets 9dp; any subclass gets 13dp.
        val padding = if (this.javaClass == TodayWidget::class.java) getDp(9) else getDp(13)
        val instance = Calendar.getInstance()
        val dayOfYear = instance.get(Calendar.DAY_OF_YEAR)
        // The drawable gets the width less padding and the height less 64dp. The bitmap size is
        // clamped to at least 1 pixel, because a bitmap cannot be zero-sized.
        views.setImageViewBitmap(R.id.iv_circle, TodayWidgetDateDrawable(minWidth!! - padding, maxHeight!! - getDp(64)).toBitmap(max(minWidth!! - padding, 1), max(maxHeight!! - getDp(64), 1)))
        // Integer percentage of the year elapsed, rounded down: day 73 of 365 gives 7300 / 365 =
        // 20, and the last day of a leap year gives 100.
        views.setTextViewText(R.id.tv_passed, ((dayOfYear * 100) / instance.getActualMaximum(Calendar.DAY_OF_YEAR)).toString())
        views.setTextViewText(R.id.tv_top_text, context.getString(R.string.year_passed, instance.get(Calendar.YEAR).toString()))
        views.setTextViewText(R.id.tv_passed_day, "$dayOfYear/${instance.getActualMaximum(Calendar.DAY_OF_YEAR)}")

        val today = LunarCalendar()
        today.timeInMillis = instance.timeInMillis
        views.setTextViewText(R.id.tv_lunar_calendar, LunarCalendar.getLunarYear(today.timeInMillis) + " " + LunarCalendar.getAnimalYearName(today.lunarYear)+LunarCalendar.getLunarMonthAndDay(today.timeInMillis)+"日")
        // Calendar.MONTH counts from 0, hence the +1.
        views.setTextViewText(R.id.tv_date, "${instance.get(Calendar.YEAR)}/${instance.get(Calendar.MONTH)+1}/${instance.get(Calendar.DAY_OF_MONTH)} " + DateTool.getWeekString(instance.get(Calendar.DAY_OF_WEEK)))
        // Updating by component name reaches every placed instance of this provider class at once.
        appWidgetManager.updateAppWidget(themComponentName, views)
    }

    /**
     * Any broadcast delivered to this provider, after the base class handles it, rebuilds all its
     * instances.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        onUpdate(context)
    }

    private fun onUpdate(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context.packageName, this.javaClass.name)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        onUpdate(context, appWidgetManager, appWidgetIds)
    }

    // Reads the size option of the first placed widget and scales it by the display density
    private fun getWidgetSizeInDp(key: String): Int {
        val cn = ComponentName(MyApplication.instance.packageName, javaClass.name)
        val widgetIds = appWidgetManager.getAppWidgetIds(cn)
        return MyApplication.instance.dip(if (widgetIds.isNotEmpty()) appWidgetManager.getAppWidgetOptions(widgetIds[0]).getInt(key, 0) else 0)
    }

    private fun getWidgetHeight(isPortrait: Boolean): Int {
        // Portrait reads the maximum height and the minimum width, and landscape reads the
        // opposite pair.
        return if (isPortrait) getWidgetSizeInDp("appWidgetMaxHeight") else getWidgetSizeInDp("appWidgetMinHeight")
    }

    private fun getWidgetWidth(isPortrait: Boolean): Int {
        return if (isPortrait) getWidgetSizeInDp("appWidgetMinWidth") else getWidgetSizeInDp("appWidgetMaxWidth")
    }

    /**
     * Dark shape with a white title and a half-transparent white day count. It is used for the
     * dark transparent style and behind the loaded image.
     */
    private fun setAllTextViewWhiteColor(views: RemoteViews, context: Context) {
        views.setImageViewResource(R.id.iv_bg, R.drawable.shape_22r_8a_black)
        views.setTextColor(R.id.tv_top_text, context.getColor(android.R.color.white))
        views.setTextColor(R.id.tv_passed_day, Color.parseColor("#80FFFFFF"))
    }

    private fun Context.dip(value: Int): Int {
        // Truncates dp times density: 110dp at density 2.75 gives 302 pixels.
        return (value * resources.displayMetrics.density).toInt()
    }
}
