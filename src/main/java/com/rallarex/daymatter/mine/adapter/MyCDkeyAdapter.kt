/*
 * Lists CD-key entries in one of two modes, fixed once at construction. In mode 1 a row shows a
 * type name and a total count. In any other mode it shows the code itself, plus either the copy
 * view or the used marker with a usage time, depending on is_used. Each branch sets the visibility
 * of the views it relies on, and because showType cannot change, every row of one adapter takes
 * the same branch.
 */
package com.rallarex.daymatter.mine.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.bean.MyCDkeyBean

import org.joda.time.DateTime

import org.joda.time.format.DateTimeFormat

class MyCDkeyAdapter(private val showType: Int) : BaseQuickAdapter<MyCDkeyBean, BaseViewHolder>(R.layout.item_mycdkey) {
    /**
     * 使用时间
     */
    private fun getUsedTime(time: String?): String {
        // Reformats the dashed pattern with seconds into a dotted pattern without seconds. Text
        // that does not match the input pattern makes the parse throw, so used rows depend on a
        // well-formed update_time.
        return DateTime.parse(time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).toString("yyyy.MM.dd HH:mm")
    }

    override fun convert(holder: BaseViewHolder, myCDkeyModel: MyCDkeyBean) {
        if (showType == 1) {
            // Mode 1 reuses the code view for the type name, shows the total with its unit and
            // hides the separate type label.
            holder.setText(R.id.item_mycdkey_txt_cdkeycode, myCDkeyModel.type_name)
            holder.setText(R.id.item_mycdkey_txt_num, myCDkeyModel.total)

            holder.setGone(R.id.item_mycdkey_txt_cdkeytype, true)
            holder.setVisible(R.id.item_mycdkey_txt_num_unit, true)
            holder.setVisible(R.id.item_mycdkey_txt_num, true)

        } else {
            holder.setText(R.id.item_mycdkey_txt_cdkeytype, myCDkeyModel.type_name)
            holder.setGone(R.id.item_mycdkey_txt_cdkeytype, false)
            val cdkeyTV: TextView = holder.getView(R.id.item_mycdkey_txt_cdkeycode)
            val copyCodeTV: TextView = holder.getView(R.id.item_mycdkey_txt_copycode)//未使用
            val copiedTV: TextView = holder.getView(R.id.item_mycdkey_txt_copyed)//已使用
            cdkeyTV.visibility = View.VISIBLE
            cdkeyTV.text = myCDkeyModel.code
            //未使用
            if (myCDkeyModel.is_used == 0) {
                // An is_used of 0 counts as unused. Any other value takes the used branch, which
                // hides the copy view and shows the used marker and the usage time.
                holder.setTextColorRes(R.id.item_mycdkey_txt_cdkeytype, R.color.black)
                cdkeyTV.setTextColor(context.resources.getColor(R.color.text_info))
                copyCodeTV.visibility = View.VISIBLE
                copiedTV.visibility = View.GONE
                // A recycled row may still carry a used code's strike-through.
                cdkeyTV.paint.flags = cdkeyTV.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                holder.setGone(R.id.item_mycdkey_txt_copyed_time, true)
            } else {
                holder.setTextColorRes(R.id.item_mycdkey_txt_cdkeytype, R.color.text_info)
                cdkeyTV.setTextColor(context.resources.getColor(R.color.text_info))
                copyCodeTV.visibility = View.GONE
                copiedTV.visibility = View.VISIBLE
                // Assigning flags replaces the whole set with strike-through plus anti-aliasing,
                // so a used code is drawn crossed out.
                cdkeyTV.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                holder.setText(R.id.item_mycdkey_txt_copyed_time, getUsedTime(myCDkeyModel.update_time))
                holder.setGone(R.id.item_mycdkey_txt_copyed_time, false)
            }
        }

    }
}
