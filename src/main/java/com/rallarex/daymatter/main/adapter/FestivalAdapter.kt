/*
 * Binds each DaysTb to an item_festival row by handing it to the row's EventBgPreviewView twice on
 * every bind: first setDaysDb, then festivalStyle.
 */
package com.rallarex.daymatter.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.myview.EventBgPreviewView

class FestivalAdapter : BaseQuickAdapter<DaysTb, BaseViewHolder>(R.layout.item_festival) {
    override fun convert(holder: BaseViewHolder, item: DaysTb) {
        val eventPreviewBgView = holder.getView<EventBgPreviewView>(R.id.item_event_bg)
        eventPreviewBgView.setDaysDb(item)
        eventPreviewBgView.festivalStyle(item)
    }
}
