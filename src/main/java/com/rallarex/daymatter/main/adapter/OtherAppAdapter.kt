/*
 * Fills each item_product row from an AppUpdateModel: Glide loads img into the logo, and
 * product_name and content go into the name and description text views. On every bind, the views
 * are found through itemView rather than holder.getView.
 */
package com.rallarex.daymatter.main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallarex.daymatter.R
import com.rallarex.daymatter.main.bean.AppUpdateModel

class OtherAppAdapter : BaseQuickAdapter<AppUpdateModel, BaseViewHolder>(R.layout.item_product) {
    override fun convert(holder: BaseViewHolder, item: AppUpdateModel) {
        Glide.with(context).load(item.img).into((holder.itemView.findViewById<ImageView>(R.id.item_otherapp_img_logo)))
        holder.itemView.findViewById<TextView>(R.id.item_otherapp_txt_name).text = item.product_name
        holder.itemView.findViewById<TextView>(R.id.item_otherapp_txt_desc).text = item.content
    }
}
