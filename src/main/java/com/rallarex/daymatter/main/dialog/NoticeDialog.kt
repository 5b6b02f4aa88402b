/*
 * A confirmation dialog anchored to the bottom of the screen, whose title, tip and confirm-button
 * text are plain properties copied into the views once, in onCreate. Set them and onSureCallBack
 * before the first show, because later changes do not reach the views. Cancel only dismisses the
 * dialog, while confirm runs the callback and then dismisses it.
 */
package com.rallarex.daymatter.main.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.rallarex.daymatter.R

//通知Dialog
class NoticeDialog(context: Context) : Dialog(context, R.style.dialog_style) {
 
    /**
     * Defaults apply when the caller sets nothing.
     */
    var title: String = "是否要删除该日子？"
    var tip: String = "删除后无法恢复，请谨慎操作"
    var btnText: String = "确定删除"
    //ok回调
    var onSureCallBack: (() -> Unit)? = null

    private fun initWindow() {
        val dialogWindow = window
        dialogWindow?.apply {
            setGravity(Gravity.BOTTOM)
            // A transparent window background lets the layout draw its own background instead of
            // the default frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            // Assigning attributes back is what makes the window apply the new width and height.
            attributes = layoutParams
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_notice_title).text = title
        findViewById<TextView>(R.id.tv_notice_tip).text = tip
        findViewById<TextView>(R.id.tv_delete).text = btnText

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }


        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // The callback runs before dismissal, and a null callback makes confirm act like
            // cancel.
            onSureCallBack?.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notice)
        initWindow()
        initView()
    }


}
