package com.rallarex.daymatter.main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallarex.daymatter.R

class DialogListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_text) {
    /**
     * Casts the row root, so item_dialog_text must have a TextView as its root.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as TextView).text = item
    }
}
