/*
 * Backs a widget collection with a factory that yields no items: the count is zero, the lifecycle
 * callbacks do nothing, and the views it returns are unfilled rows.
 */
package com.rallarex.daymatter.main.widget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.rallarex.daymatter.R

class EmptyListService : RemoteViewsService() {


    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return EmptyListRemoteViewsFactory(application, intent)
    }

    /**
     * Keeps only the context, which supplies the package name for the returned views; the intent
     * is ignored.
     */
    class EmptyListRemoteViewsFactory(val context: Context, intent: Intent?) : RemoteViewsFactory {

        override fun onCreate() {

        }

        override fun onDataSetChanged() {}

        override fun onDestroy() {}

        override fun getCount(): Int {
            return 0
        }

        override fun getViewAt(position: Int): RemoteViews {
            // Returns the bare row layout without filling any of its views.
            return  RemoteViews(context.packageName, R.layout.item_widget_event_list)
        }

        override fun getLoadingView(): RemoteViews {
            return  RemoteViews(context.packageName, R.layout.item_widget_event_list)
        }

        override fun getViewTypeCount(): Int {
            return 0
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * All ids are 0, so they are reported as not stable.
         */
        override fun hasStableIds(): Boolean {
            return false
        }
    }


}
