/*
 * Shows a full-width bottom dialog that asks whether to add a festival. onCreate sets the layout,
 * then sizes the window, then wires the buttons. initView must run after setContentView, because
 * its findViewById calls fail before the layout exists. Confirming dismisses the dialog and then
 * runs onSureCallBack; cancelling only dismisses.
 */
package com.rallarex.daymatter.main.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.rallarex.daymatter.R

class AddFestivalDialog(context: Context) : Dialog(context, R.style.inputDialog) {
    private val screenPoint = Point()
    /**
     * Set by the caller before the user taps add; if it is left null, confirming just closes the
     * dialog.
     */
    var onSureCallBack: (() -> Unit)? = null
    private fun initView() {
        findViewById<MaterialButton>(R.id.bt_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.add_festival).setOnClickListener {
            dismiss()
            onSureCallBack?.invoke()
        }
    }

    /**
     * 设置窗口显示
     */
    private fun initWindow() {
        val window = this.window
        if (window != null) {
            //从底部弹出
            window.setGravity(Gravity.BOTTOM)
            // 设置窗口背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //添加动画
            window.setWindowAnimations(R.style.BottomSheetDialog)
            val display = window.windowManager.defaultDisplay
            val lp = window.attributes
            // getSize fills screenPoint with the display size in pixels, and its x becomes the
            // window width. On a 1080-pixel-wide display the dialog is 1080 wide, edge to edge.
            display.getSize(screenPoint)
            lp.width = screenPoint.x
            window.attributes = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_festival)
        initWindow()
        initView()
    }
}
