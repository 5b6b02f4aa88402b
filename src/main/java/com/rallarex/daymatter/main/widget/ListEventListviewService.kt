/*
 * Supplies the rows of a home-screen list widget through the RemoteViewsService framework. The
 * factory takes its events from EventListWidget.targetList when it is created and again on each
 * data-set change, and shows at most three of them. For each row, getViewAt sets the text colours
 * from the widget preferences, writes the title, and lets DaysDbTool.onDaysDbCallback supply the
 * date and day-count text. onItemClick then attaches a fill-in intent for that row. Subclasses
 * change the row layout and the click target by overriding layout and onItemClick.
 */
package com.rallarex.daymatter.main.widget

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.util.DebugLog
import com.rallarex.basecomponent.tool.DateTool
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.tool.DaysDbTool
import com.rallarex.daymatter.tool.function.getDp
import app.AppPrefs
import java.util.Calendar

open class ListEventListviewService : RemoteViewsService() {
    /**
     * Also the base class for other widget factories; getViewAt treats the exact class differently
     * from its subclasses.
     */
    open class ListRemoteViewsFactory(val context: Context, val intent: Intent?) :
        RemoteViewsFactory {
        /**
         * Holds the same list reference as EventListWidget.targetList. When it is null, getCount
         * returns 0 and no rows are built.
         */
        var daysDbList: List<DaysTb>? = null
        override fun onCreate() {
            daysDbList = EventListWidget.targetList
        }

        override fun onDestroy() {}
        /**
         * Caps the row count at three. For example, 5 events give 3 rows, 2 events give 2, and a
         * null list gives 0.
         */
        override fun getCount(): Int {
            return daysDbList?.let {
                if (it.size > 3) {
                    3
                } else {
                    it.size
                }
            } ?: 0
        }

        /**
         * The layout inflated for every row. It is open so that subclasses can swap in their own
         * row layout.
         */
        open val layout: Int
            get() = com.rallarex.daymatter.R.layout.item_widget_event_list

        override fun getViewAt(position: Int): RemoteViews {
            val views = RemoteViews(context.packageName, layout)
            daysDbList?.get(position)?.let { daysDbBean ->
                if (AppPrefs.getWidgetTransparentBg() && AppPrefs.getWidgetTextColor() == 0) {
                    views.setTextColor(
                        com.rallarex.daymatter.R.id.tv_title,
                        context.getColor(com.rallarex.daymatter.R.color.black)
                    )
                    views.setTextColor(
                        com.rallarex.daymatter.R.id.tv_day,
                        context.getColor(com.rallarex.daymatter.R.color.black)
                    )
                    views.setTextColor(
                        com.rallarex.daymatter.R.id.tv_date,
                        context.getColor(com.rallarex.daymatter.R.color.black)
                    )
                    views.setTextColor(
                        com.rallarex.daymatter.R.id.day,
                        context.getColor(com.rallarex.daymatter.R.color.black)
                    )
                } else {
                    views.setTextColor(
                        com.rallarex.daymatter.R.id.tv_title,
                        context.getColor(com.rallarex.daymatter.R.color.white)
                    )
                    views.setTextColor(
                        com.rallarex.daymatter.R.id.tv_day,
                        context.getColor(com.rallarex.daymatter.R.color.white)
                    )
                    views.setTextColor(
                        com.rallarex.daymatter.R.id.tv_date,
                        context.getColor(com.rallarex.daymatter.R.color.white)
                    )
                    views.setTextColor(
                        com.rallarex.daymatter.R.id.day,
                        context.getColor(com.rallarex.daymatter.R.color.white)
                    )
                }
                // This compares the exact class rather than using `is`, so subclasses fail the
                // test and keep R.id.day visible.
                if (this.javaClass == ListRemoteViewsFactory::class.java) {
                    views.setViewVisibility(com.rallarex.daymatter.R.id.day, View.GONE)
                } else {
                    views.setViewVisibility(com.rallarex.daymatter.R.id.day, View.VISIBLE)
                }
                views.setTextViewText(R.id.tv_title, daysDbBean.title)
                DaysDbTool.onDaysDbCallback(
                    daysDbBean,
                    isWidget = true
                ) { topText: String, bottomText: String, targetCalendar: Calendar? ->
                    val topList = topText.split(" ")
                    var datetime: String? = null
                    if (targetCalendar != null) {
                        datetime = DateTool.formatDate(
                            targetCalendar.timeInMillis,
                            "yyyy.MM.dd"
                        )
                    }
                    views.setTextViewText(R.id.tv_date, "${topList[0]} ${datetime ?: ""}")
                    // A topText ending in a space leaves an empty last token, which sends the row
                    // to the else branch and hides tv_day_text.
                    if (topList[topList.size - 1] != "") {
                        views.setTextViewText(R.id.tv_day_text, topList[topList.size - 1])
                        views.setViewVisibility(R.id.tv_day_text, View.VISIBLE)
                        views.setViewPadding(R.id.tv_day, 0, 0, 2, 0)
                    } else {
                        views.setViewPadding(R.id.tv_day, 0, 0, getDp(12), 0)
                        views.setTextViewText(R.id.tv_day, "")
                        views.setViewVisibility(R.id.day, View.VISIBLE)
                        views.setViewVisibility(R.id.tv_day_text, View.GONE)
                    }
                    if (bottomText != DaysDbTool.TODAY_TEXT) {
                        // "天" is stripped so the number and the unit go into separate views. For
                        // the "就是今天" case, tv_day keeps whatever was set above.
                        views.setTextViewText(R.id.tv_day, bottomText.replace("天", ""))
                        views.setTextViewText(R.id.day, "天")
                    } else {
                        views.setTextViewText(R.id.day, "就是今天")
                    }
                    // Only the base factory shrinks long counts. "1234天" becomes "1234" (4 chars),
                    // which is set at 12sp, while "365天" stays at 22sp. This length check still
                    // uses bottomText when it equals TODAY_TEXT.
                    if (this.javaClass == ListRemoteViewsFactory::class.java) {
                        if (bottomText.replace("天", "").length > 3) {
                            views.setTextViewTextSize(
                                R.id.tv_day,
                                TypedValue.COMPLEX_UNIT_SP,
                                12f
                            )
                        } else {
                            views.setTextViewTextSize(
                                R.id.tv_day,
                                TypedValue.COMPLEX_UNIT_SP,
                                22f
                            )
                        }
                    } else {
                        views.setTextViewTextSize(R.id.tv_day, TypedValue.COMPLEX_UNIT_SP, 22f)
                    }
                }
            }
            // Runs after the row is filled. Subclasses replace it to point clicks at their own
            // widget.
            onItemClick(position, views)
            return views
        }

        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * An Int's hashCode is its own value, so the ID is simply the position. IDs are not
         * stable, which matches hasStableIds returning false.
         */
        override fun getItemId(position: Int): Long {
            return position.hashCode().toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun onDataSetChanged() {
            DebugLog.logWithCaller("小组件：onDataSetChanged()")
            // Re-reads the shared list so that the following getCount and getViewAt calls see the
            // widget's current events.
            daysDbList = EventListWidget.targetList
        }

        open fun onItemClick(position: Int, rv: RemoteViews) {
            daysDbList?.let {
                val fillIntent = Intent(context, EventListWidget::class.java)
                // The clicked row's DaysTb goes under "key_days_tb" and is merged into the
                // widget's pending intent template on R.id.ll_container.
                fillIntent.putExtra("key_days_tb", it[position])
                // Clicks attach to R.id.ll_container; the row's DaysTb travels in the intent.
                rv.setOnClickFillInIntent(R.id.ll_container, fillIntent)
            }
        }
    }

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        // The factory gets the application context rather than the service itself.
        return ListRemoteViewsFactory(application, intent)
    }
}
