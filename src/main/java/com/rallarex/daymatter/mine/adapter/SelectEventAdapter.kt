/*
 * Shows each DaysTb as an event background preview and marks the row whose event_uuid equals
 * selectId.
 */
package com.rallarex.daymatter.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.myview.EventBgPreviewView

class SelectEventAdapter : BaseQuickAdapter<DaysTb, BaseViewHolder>(R.layout.item_select_event) {
    /**
     * 选择的event_uuid
     */
    var selectId: String =""

    override fun convert(holder: BaseViewHolder, item: DaysTb) {

        val bgView = holder.getView<EventBgPreviewView>(R.id.item_select_event_bg)
        bgView.setDaysDb(item)
        // The mark group is gone unless the uuids match. Changing selectId redraws nothing by
        // itself; a row updates only when it is bound again.
        holder.setGone(R.id.item_select_event_select_group,selectId!=item.event_uuid)
    }
}
