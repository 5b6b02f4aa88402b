/*
 * Serves rows for the large event-list widget by extending the base list factory with a six-item
 * cap, a bigger row layout and click intents aimed at BigEventListWidget.
 */
package com.rallarex.daymatter.main.widget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.rallarex.daymatter.R

class BigListEventListviewService : ListEventListviewService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsService.RemoteViewsFactory =
        BigListRemoteViewsFactory(application, intent)

    class BigListRemoteViewsFactory(context: Context, intent: Intent?) :
        ListRemoteViewsFactory(context, intent) {


        // The large widget shows at most six events
        override fun getCount(): Int = if (daysDbList != null && ((daysDbList?.size?:0) > 6)) {
            // A null list gives 0; eight events give 6, and three give 3.
            6
        } else if (daysDbList != null) (daysDbList?.size ?: 0) else 0

        override val layout: Int get() {
            return R.layout.item_big_widget_event_list
        }

        // Puts this position's event into the row's click fill-in intent; nothing is attached
        // while the list is null.
        override fun onItemClick(position: Int, rv: RemoteViews) {
            if (daysDbList != null) {
                val intent = Intent(context, BigEventListWidget::class.java)
                intent.putExtra("key_days_tb", daysDbList!![position])
                rv.setOnClickFillInIntent(R.id.rl_item, intent)
            }
        }
    }
}
