/*
 * Binds each BuyVipDescBean into an item_buyvip_desc row by setting the row's image resource, its
 * title text and its description text.
 */
package com.rallarex.daymatter.mine.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.bean.BuyVipDescBean

class BuyVipDescAdapter
    : BaseQuickAdapter<BuyVipDescBean, BaseViewHolder>(R.layout.item_buyvip_desc) {

    // Views are looked up by id on every bind instead of being cached in the holder. All three are
    // overwritten each time, so a recycled row keeps nothing from its previous item.
    override fun convert(holder: BaseViewHolder, item: BuyVipDescBean) {
        holder.itemView.findViewById<ImageView>(R.id.item_buyvip_desc_img).setImageResource(item.img_res_id)
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_desc_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_desc).text = item.desc
    }
}
