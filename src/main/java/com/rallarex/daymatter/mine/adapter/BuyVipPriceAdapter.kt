/*
 * Renders each price option as a card whose look depends on the model's isChoosed flag. The
 * adapter only reads that flag and never changes it, so a new selection shows only after the rows
 * are bound again. On each bind, convert copies the four text fields from the bean as they are,
 * without formatting. It then recolors the old price, label, unit and current price, sets the
 * selected state on the card and the label, and swaps the plus background image.
 */
package com.rallarex.daymatter.mine.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.bean.BuyVipPriceBean

class BuyVipPriceAdapter
    : BaseQuickAdapter<BuyVipPriceBean, BaseViewHolder>(R.layout.item_buygift) {

    override fun convert(holder: BaseViewHolder, model: BuyVipPriceBean) {
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_life_title).text = model.title1//标题
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_life_subtitle).text = model.title2//子标题
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_life_old_price).text = model.old_money//原价
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_life_price).text = model.discount_money//现价
        // Assigning flags outright leaves strike-through as the only paint flag, so the old price
        // is crossed out on every row, selected or not.
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_life_old_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        //原价变色
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_life_old_price).setTextColor(
                context.resources.getColor(
                        if (model.isChoosed) R.color.text_info else R.color.text_secondary
                )
        )

        // isSelected mirrors isChoosed on both the card group and the label, so any
        // state-dependent backgrounds or colors in the layout follow the choice. Both states are
        // written on every bind, so a recycled row does not keep the previous row's state.
        holder.itemView.findViewById<ConstraintLayout>(R.id.item_buyvip_life_group).isSelected = model.isChoosed
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_life_label).isSelected = model.isChoosed//标签
        //标签变色
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_life_label).setTextColor(
                context.resources.getColor(
                        if (model.isChoosed) R.color.white else R.color.text_info
                )
        )
        // Selected cards show the label, unit and price in white and unselected cards in
        // text_info. The old price works the other way round: text_info when selected and
        // text_secondary otherwise.
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_life_price_unit).setTextColor(
                context.resources.getColor(
                        if (model.isChoosed) R.color.white else R.color.text_info
                )
        )
        //金额变色
        holder.itemView.findViewById<TextView>(R.id.item_buyvip_life_price).setTextColor(
                context.resources.getColor(
                        if (model.isChoosed) R.color.white else R.color.text_info
                )
        )

        // 魔法日plus
        holder.itemView.findViewById<ShapeableImageView>(R.id.item_buyvip_life_plus_bg).visibility = View.VISIBLE
        // Both plus views are made visible on every row, so the only difference here between
        // selected and unselected cards is the background image.
        holder.itemView.findViewById<ImageView>(R.id.item_buyvip_life_plus_sync).visibility = View.VISIBLE
        holder.itemView.findViewById<ShapeableImageView>(R.id.item_buyvip_life_plus_bg)
                .setImageResource(
                        if (model.isChoosed) R.drawable.ic_buyvip_plus_bg else R.drawable.ic_buyvip_plus_bg_unselect
                )

    }
}
