/*
 * Serves a second list widget by reusing the base factory with a different row layout and with
 * clicks aimed at MiddleEventListWidget. Because the factory is a subclass, getViewAt always shows
 * R.id.day and keeps tv_day at 22sp.
 */
package com.rallarex.daymatter.main.widget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.rallarex.daymatter.R

class MiddleEventListService : ListEventListviewService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return MiddleListRemoteViewsFactory(application, intent)
    }

    class MiddleListRemoteViewsFactory(context: Context, intent: Intent?) :
        ListRemoteViewsFactory(context, intent) {
        /**
         * Same three-row cap as the base factory.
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

        override val layout: Int
            get() = R.layout.item_middle_widget_event_list

        override fun onItemClick(position: Int, rv: RemoteViews) {
            daysDbList?.let {
                val fillIntent = Intent(context, MiddleEventListWidget::class.java)
                // Same "key_days_tb" extra as the base, so one reader can handle both widgets.
                fillIntent.putExtra("key_days_tb", it[position])
                rv.setOnClickFillInIntent(R.id.ll_container, fillIntent)
            }
        }
    }
}
