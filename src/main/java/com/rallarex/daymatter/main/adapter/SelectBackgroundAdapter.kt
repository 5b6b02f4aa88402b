/*
 * Binds EventBgBean rows in a background picker and chooses the preview by bgType: 1 draws a
 * colour, 2 loads a named asset picture, and 3 is either an empty upload slot or an uploaded
 * picture. Each branch sets the overlay views explicitly because rows are recycled. A bgType
 * outside 1 to 3 leaves those views as the last bind left them. After the preview, the selection
 * and lock state decide which labels show, and the computed lock is written back into the bean.
 */
package com.rallarex.daymatter.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.AppUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.rallarex.basecomponent.tool.AssetsTool
import com.rallarex.daymatter.MyApplication
import com.rallarex.daymatter.R
import com.rallarex.daymatter.main.bean.EventBgBean
import com.rallarex.daymatter.tool.selectpic.ImagePathResolver

class SelectBackgroundAdapter :
    BaseQuickAdapter<EventBgBean, BaseViewHolder>(R.layout.item_evnet_bg) {
    override fun convert(holder: BaseViewHolder, item: EventBgBean) {
        // For a colour entry, item.color is passed to getColor, so here it must be a colour
        // resource id, not an ARGB value.
        if (item.bgType == 1) {
            holder.itemView.findViewById<View>(R.id.iv_event_bg_mark).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.item_upload_delete).visibility = View.GONE
            holder.itemView.findViewById<androidx.constraintlayout.widget.Group>(R.id.item_upload_group).visibility =
                View.GONE
            // Clears any image a recycled row still shows. Loading an empty string with Glide also
            // replaces the request last attached to this view, so a late picture load cannot draw
            // over the colour.
            holder.itemView.findViewById<ShapeableImageView>(R.id.iv_event_bg).setImageResource(0)
            Glide.with(holder.itemView).load("")
                .into(holder.itemView.findViewById<ShapeableImageView>(R.id.iv_event_bg))
            holder.itemView.findViewById<ShapeableImageView>(R.id.iv_event_bg)
                .setBackgroundColor(MyApplication.getInstance().getColor(item.color))
        } else if (item.bgType == 2) {
            holder.itemView.findViewById<View>(R.id.iv_event_bg_mark).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.item_upload_delete).visibility = View.GONE
            holder.itemView.findViewById<androidx.constraintlayout.widget.Group>(R.id.item_upload_group).visibility =
                View.GONE
            // The picture URL comes from AssetsTool, built from "bg" and picName.
            var url = AssetsTool.getIconUrl(MyApplication.getInstance(), "bg", item.picName);
            Glide.with(holder.itemView).load(url)
                .into(holder.itemView.findViewById<ShapeableImageView>(R.id.iv_event_bg))
        } else if (item.bgType == 3) {
            // For an upload slot, an empty picName shows the upload prompt and clears Glide's
            // request on the image. A non-empty picName shows the delete button and the mark over
            // the picture at the path ImagePathResolver gives.
            if (item.picName.isEmpty()) {
                holder.itemView.findViewById<androidx.constraintlayout.widget.Group>(R.id.item_upload_group).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.item_upload_delete).visibility =
                    View.GONE
                holder.itemView.findViewById<View>(R.id.iv_event_bg_mark).visibility = View.GONE
                Glide.with(holder.itemView).clear(holder.itemView.findViewById<ShapeableImageView>(R.id.iv_event_bg))
            } else {
                holder.itemView.findViewById<androidx.constraintlayout.widget.Group>(R.id.item_upload_group).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.item_upload_delete).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<View>(R.id.iv_event_bg_mark).visibility = View.VISIBLE
                Glide.with(holder.itemView)
                    .load(ImagePathResolver.getInstance().resolveImagePath(item.picName))
                    .into(holder.itemView.findViewById<ShapeableImageView>(R.id.iv_event_bg))
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_checked).visibility =
            if (item.isSelected) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_bg_name).visibility =
            if (item.isSelected) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_bg_sub_name).visibility =
            if (item.isSelected) View.GONE else View.VISIBLE

        holder.itemView.findViewById<TextView>(R.id.tv_bg_name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_bg_sub_name).text = item.subName
        // A row is locked only when the app is not in local mode and color is 0. For example,
        // color 0 with isLocalMode false gives isUnLock false, so the lock icon shows and both
        // names hide. Local mode or any non-zero color unlocks the row.
        var isUnLock = if (!AppUtils.isLocalMode() && item.color == 0) false else true;
        holder.itemView.findViewById<ImageView>(R.id.iv_lock).visibility =
            if (isUnLock) View.GONE else View.VISIBLE
        // These run after the selection block: names show only on unlocked rows that are not
        // selected.
        holder.itemView.findViewById<TextView>(R.id.tv_bg_name).visibility =
            if (isUnLock && !item.isSelected) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_bg_sub_name).visibility =
            if (isUnLock && !item.isSelected) View.VISIBLE else View.GONE
        // Stored on the bean so code holding the list can read the lock state. It is only updated
        // for rows that have been bound.
        item.isLock = !isUnLock;
    }

}
