/*
 * Shows a list of events from the database in a home-screen widget and paints a background image
 * or colour behind it. An update pass reads the widget size from the options of the first bound
 * instance and points the list at a RemoteViewsService picked by the runtime class. It then
 * queries events on an IO thread and, back on the main thread, sets the empty/list visibility, the
 * click intents and the background. The views reach AppWidgetManager only when the background step
 * finishes. minWidth and maxHeight are set at the start of each update and must be non-null before
 * getEventBgBitmap runs with its default sizes.
 */
package com.rallarex.daymatter.main.widget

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
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.AppPrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.rallarex.basecomponent.tool.AssetsTool
import com.rallarex.daymatter.MyApplication
import com.rallarex.daymatter.R
import com.rallarex.daymatter.days.DaysDetailActivity
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.db.tool.DbSelectTool
import com.rallarex.daymatter.main.ui.NewEventActivity
import com.rallarex.daymatter.tool.function.getDp
import com.rallarex.daymatter.tool.selectpic.ImagePathResolver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

/**
 * Open so that subclasses reuse this logic; the runtime class decides which list service is used
 * and which widget ids are looked up.
 */
open class EventListWidget : AppWidgetProvider() {
    /**
     * Pixel sizes written by onUpdate and null until then; the default arguments of
     * getEventBgBitmap use !!, so calling it before an update throws.
     */
    var minWidth: Int? = null
    var maxHeight: Int? = null
    /**
     * Holds the pending event queries; cleared at the start of each update pass and in onDeleted.
     */
    private val disposable = CompositeDisposable()
    private val appWidgetManager by lazy { AppWidgetManager.getInstance(MyApplication.instance) }
    /**
     * List rows may merge their own extras into this template through fill-in intents, which is
     * why it is created mutable on Android 12 and later.
     */
    private fun bindListClickListener(context: Context, views: RemoteViews) {
        val clickIntentTemplate = Intent(context, javaClass)
        clickIntentTemplate.action = ACTION_NEW_EVENT
        clickIntentTemplate.data = Uri.parse(clickIntentTemplate.toUri(Intent.URI_INTENT_SCHEME))
        // From Android 12 a PendingIntent must state its mutability explicitly, so the two
        // branches differ only in FLAG_MUTABLE.
        val clickPIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context, 0, clickIntentTemplate,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context, 0, clickIntentTemplate, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        views.setPendingIntentTemplate(R.id.list_view, clickPIntent)
    }


    private fun bindOnClickListener(context: Context, views: RemoteViews?) {
        val intent = Intent(context, javaClass)
        intent.action = ACTION_NEW_EVENT
        // The flag is included in toUri's output, so this intent's data differs from the list
        // template's; otherwise both would match under filterEquals with request code 0, and
        // FLAG_UPDATE_CURRENT would make them share one PendingIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // A tap on the background broadcasts ACTION_NEW_EVENT without KEY_DAYS_TB, which onReceive
        // turns into the new-event screen.
        views?.setOnClickPendingIntent(R.id.iv_bg, pendingIntent)
    }

    /**
     * Every branch ends in updateAppWidget, the only push of the views built in onUpdateResult; in
     * the Glide branches that push happens later, inside onResourceReady.
     */
    private fun getEventBgBitmap(
        appWidgetManager: AppWidgetManager,
        widget: Int,
        bgName: String?,
        context: Context,
        views: RemoteViews?,
        width: Int = minWidth!!, height: Int = maxHeight!!
    ) {
        val multiTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCorners(getDp(11))
        )
        // Transparent mode loads no bitmap: text colour 0 selects the white translucent shape with
        // a black dash line, and any other value selects the black shape with a white line.
        if (AppPrefs.getWidgetTransparentBg()) {
            if (AppPrefs.getWidgetTextColor() == 0) {
                views?.setImageViewResource(R.id.iv_bg, R.drawable.shape_22r_8a_white)
                views?.setImageViewResource(R.id.iv_img, R.drawable.dash_line_black)
            } else {
                views?.setImageViewResource(R.id.iv_bg, R.drawable.shape_22r_8a_black)
                views?.setImageViewResource(R.id.iv_img, R.drawable.dash_line_white)
            }
            views?.setViewVisibility(R.id.bg_mark, View.GONE)
            appWidgetManager.updateAppWidget(widget, views)
            return
        }
        // Set before any load starts, so the shape shows until the loaded bitmap replaces it.
        views?.setImageViewResource(R.id.iv_bg, R.drawable.shape_22r_8a_black)
        views?.setImageViewResource(R.id.iv_img, R.drawable.dash_line_white)
        // With no name, the bundled empty background is used and bg_mark keeps whatever visibility
        // it already had.
        if (bgName == null) {
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.widget_empty_bg)
                    .transform(multiTransformation)
                    .override(width, height)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                        ) {
                            views?.setImageViewBitmap(R.id.iv_bg, resource)
                            appWidgetManager.updateAppWidget(widget, views)
                        }
                    })
        } else {
            // A leading "#" marks a colour string; for example "#FF3366" gives a widget-sized
            // bitmap holding a rounded rectangle of that colour. Color.parseColor throws
            // IllegalArgumentException on a malformed value.
            if (bgName.startsWith("#")) {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                //圆角
                setCorner(bitmap, 11f, Color.parseColor(bgName))
                views?.setImageViewBitmap(R.id.iv_bg, bitmap)
                views?.setViewVisibility(R.id.bg_mark, View.GONE)
                appWidgetManager.updateAppWidget(widget, views)
            } else {
                // Names ending in "jpg" are resolved to an image path through ImagePathResolver.
                // Any other name is loaded from the "bg" assets through AssetsTool.
                if (bgName.endsWith("jpg")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(ImagePathResolver.getInstance().resolveImagePath(bgName))
                            .transform(multiTransformation)
                            .override(minWidth!!, maxHeight!!)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                ) {
                                    views?.setImageViewBitmap(R.id.iv_bg, resource)
                                    // bg_mark is shown only over loaded image backgrounds and
                                    // hidden for colour and transparent backgrounds.
                                    views?.setViewVisibility(R.id.bg_mark, View.VISIBLE)
                                    appWidgetManager.updateAppWidget(widget, views)
                                }
                            })
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(AssetsTool.getIconUrl(context, "bg", bgName))
                            .transform(multiTransformation)
                            .override(width, height)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                ) {
                                    views?.setImageViewBitmap(R.id.iv_bg, resource)
                                    views?.setViewVisibility(R.id.bg_mark, View.VISIBLE)
                                    appWidgetManager.updateAppWidget(widget, views)
                                }
                            })
                }
            }
        }
    }

    /**
     * 获取桌面组件尺寸的高
     *
     * @param isPortrait 是否是竖向模式
     */
    private fun getWidgetHeight(isPortrait: Boolean): Int {
        // Portrait uses the max height and landscape the min height; getWidgetWidth pairs them the
        // other way round.
        return if (isPortrait) {
            getWidgetSizeInDp(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        } else {
            getWidgetSizeInDp(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        }
    }

    /**
     * 获取桌面组件当前的尺寸
     *
     * @param key 尺寸的key[AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT]
     */
    private fun getWidgetSizeInDp(key: String): Int {
        // Only the first bound instance of this provider class is read, so all its instances share
        // one size. The result is 0 when nothing is bound or the option is missing.
        val cn = ComponentName(MyApplication.instance.packageName, javaClass.name)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(cn)
        var widgetSize = 0
        if (appWidgetIds.isNotEmpty()) {
            val options = appWidgetManager.getAppWidgetOptions(appWidgetIds[0])
            widgetSize = options.getInt(key, 0)
        }
        // The option value is converted to pixels despite the method's name: 110 at density 2.75
        // gives 302.5, truncated to 302.
        return MyApplication.instance.dip(widgetSize)
    }

    /**
     * 获取桌面组件尺寸的宽
     *
     * @param isPortrait 是否是竖向模式
     */
    private fun getWidgetWidth(isPortrait: Boolean): Int {
        return if (isPortrait) {
            getWidgetSizeInDp(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        } else {
            getWidgetSizeInDp(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        }
    }

    /**
     * Clears the bitmap to transparent, then fills a rounded rectangle in the given colour; the
     * radius goes through getDp for both corner axes.
     */
    private fun setCorner(bitmap: Bitmap, radius: Float, color: Int) {
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = color
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(rectF, getDp(radius), getDp(radius), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
    }

    /**
     * Clears every pending query of this provider instance, not only those of the deleted ids.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        disposable.clear()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget broadcasts, such as the system update, to onUpdate.
        // That update also reaches the else branch below, so a second pass runs and its clear()
        // disposes the first pass's queries.
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_NEW_EVENT -> {
                //事件
                val daysTb: DaysTb? = intent.getParcelableExtra(KEY_DAYS_TB)
                // No parcelable extra means the tap came from the background rather than from a
                // list row.
                if (daysTb == null) {
                    NewEventActivity.start(context)
                } else {
                    //进入的是当前的倒数
                    //设置启动的Intent，默认是当前的应用
                    val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                    launchIntent?.let {
                        it.putExtra("data", daysTb)
                        it.component = ComponentName(MyApplication.instance, DaysDetailActivity::class.java)
                        MyApplication.instance.startActivity(it)
                    }
                }
            }
            else -> {
                onUpdate(context)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // No ids means nothing to draw; this also covers the private overload when no instance is
        // bound.
        if (appWidgetIds.isEmpty()) return
        minWidth = getWidgetWidth(true)
        maxHeight = getWidgetHeight(true)
        // A zero size would reach Bitmap.createBitmap in the colour branch, which throws for a
        // width or height of 0.
        if (minWidth == 0|| maxHeight == 0) {
            //尺寸为0,会报错
            return
        }
        // The runtime class selects the list service, and unknown subclasses fall back to
        // MiddleEventListService.
        val widgetService = when (javaClass) {
            EventListWidget::class.java -> ListEventListviewService::class.java
            BigEventListWidget::class.java -> BigListEventListviewService::class.java
            else -> MiddleEventListService::class.java
        }
        val serviceIntent = Intent(context, widgetService)
        // clear() disposes the queries of an earlier pass, so at most one pass stays pending per
        // provider instance.
        disposable.clear()
        for (widget in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_event_list)
            views.setRemoteAdapter(
                    R.id.list_view,
                    Intent(context, EmptyListService::class.java)
            )
            views.setRemoteAdapter(R.id.list_view, serviceIntent)
            views.setEmptyView(R.id.list_view, R.id.tv_empty)
            // Each widget id gets its own query run on the IO thread; the result is handled on the
            // main thread, where the RemoteViews are changed and pushed.
            val observable = Observable
                    .just(widget)
                    .map {
                        return@map loadEvents(it)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            disposable.add(
                    observable.subscribe { result ->
                        onUpdateResult(views, this, context, appWidgetManager, appWidgetIds, widget, result)
                    }
            )
        }
    }

    /**
     * Collects every bound id of the runtime provider class and runs a full pass.
     */
    private fun onUpdate(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context.packageName, javaClass.name)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * The query does not depend on the id; the id is only carried along so the result can be
     * matched to its widget.
     */
    private fun loadEvents(widgetId: Int): Pair<Int, List<DaysTb>> {
        val dateList = DbSelectTool.selectWidgetListEventData()
        return Pair(widgetId, dateList)
    }

    // Converts a dp value to pixels
    private fun Context.dip(value: Int): Int {
        // Truncates toward zero, so fractional pixels are dropped.
        return (value * resources.displayMetrics.density).toInt()
    }

    companion object {
        private val TAG = Companion::class.java.simpleName

        const val ACTION_NEW_EVENT = "action_new_target"
        const val ACTION_DAYS_DETAIL = "action_target_detail"
        /**
         * Key of the DaysTb parcelable that onReceive reads from row clicks.
         */
        const val KEY_DAYS_TB = "key_days_tb"

        /**
         * Shared across all provider classes and instances; each query result overwrites it.
         */
        var targetList: List<DaysTb>? = null

        /**
         * Kept in the companion with the provider passed in explicitly, and Java callers reach it
         * as forwardOnUpdateResult. It works in a fixed order: visibility, click intents, a list
         * data refresh, and finally the background step, which performs the push.
         */
        @JvmStatic @JvmName("forwardOnUpdateResult") fun onUpdateResult(
                views: RemoteViews,
                widget: EventListWidget,
                context: Context,
                appWidgetManager: AppWidgetManager,
                appWidgetIds: IntArray,
                widgetId: Int,
                result: Pair<Int, List<DaysTb>>
        ) {
            val list: List<DaysTb> = result.second
            targetList = list
            if (list.isEmpty()) {
                views.setViewVisibility(R.id.tv_empty, View.VISIBLE)
                views.setViewVisibility(R.id.list_view, View.GONE)
            } else {
                views.setViewVisibility(R.id.tv_empty, View.GONE)
                views.setViewVisibility(R.id.list_view, View.VISIBLE)
            }
            widget.bindOnClickListener(context, views)
            widget.bindListClickListener(context, views)
            // Notifies all ids of the pass, not only widgetId, so every bound list reloads its
            // data each time one result arrives.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.list_view)
            if (list.isNotEmpty()) {
                // An empty stored name becomes null, so the default background is used; an empty
                // list always gets the default background whatever the preference holds.
                val bgName = AppPrefs.getWidgetListBgName().ifEmpty { null }
                widget.getEventBgBitmap(appWidgetManager, result.first, bgName, context, views)
            } else {
                widget.getEventBgBitmap(appWidgetManager, widgetId, null, context, views)
            }
        }

    }
}
