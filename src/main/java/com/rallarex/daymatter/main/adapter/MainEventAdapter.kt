/*
 * Binds each DaysTb to its row's EventBgPreviewView and, as a DraggableModule, lets the list be
 * reordered. saveAllDayEventOrder stores the current order.
 */
package com.rallarex.daymatter.main.adapter

import app.AppPrefs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.myview.EventBgPreviewView

class MainEventAdapter : BaseQuickAdapter<DaysTb, BaseViewHolder>(R.layout.item_main_event),
    DraggableModule {
    /**
     * Joins event_uuid values in current list order, with a comma before every item but the first.
     * For example, uuids a, b and c give "a,b,c", and an empty list gives an empty string.
     */
    fun saveAllDayEventOrder() {
        var sBuilder = StringBuilder()
        this.data.forEach {
            if (sBuilder.isNotEmpty()) {
                sBuilder.append(",")
            }
            sBuilder.append(it.event_uuid)
        }
        AppPrefs.setDaysOrderAndUpload(sBuilder.toString(), true)
    }

    override fun convert(holder: BaseViewHolder, item: DaysTb) {
        val eventPreviewBgView = holder.getView<EventBgPreviewView>(R.id.item_event_bg)
        eventPreviewBgView.setDaysDb(item)
    }
}
