package com.rallarex.daymatter.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.myview.EventBgPreviewView

class FestivalAdapter : BaseQuickAdapter<DaysTb, BaseViewHolder>(R.layout.item_festival) {
    override fun convert(holder: BaseViewHolder, item: DaysTb) {
        val event_preview_bg_view = holder.getView<EventBgPreviewView>(R.id.item_event_bg)
        // Data is bound first, then the festival style is applied to the same view.
        event_preview_bg_view.setDaysDb(item)
        event_preview_bg_view.festivalStyle(item)
    }
}
