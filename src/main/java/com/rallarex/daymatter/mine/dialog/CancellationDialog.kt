/*
 * Centered, full-width confirmation dialog whose cancel button only dismisses, while confirm calls
 * the registered listener's onCover before dismissing. onCreate inflates the layout, then sizes
 * the window, then wires the buttons, and the button lookups need the layout already set.
 */
package com.rallarex.daymatter.mine.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.rallarex.daymatter.R

class CancellationDialog(mContext: Context) : Dialog(mContext, R.style.dialog_style) {

    /**
     * Null until setOnSelectListener is called, and confirm then just closes the dialog.
     */
    private var listeners: onItemClickListener? = null


    private fun initView() {

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The listener runs before dismiss, so it still sees the dialog showing.
            listeners?.onCover()
            dismiss()
        }
    }

    private fun initWindow() {
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            // A transparent background hides the default window frame behind the layout.
            window.setBackgroundDrawable(ColorDrawable(0))
            //获取属性和属性值，进行修改
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancellation)
        initWindow()
        initView()
    }

    /**
     * onCover has an empty default body, so implementers need not override it.
     */
    open interface onItemClickListener {
        fun onCover() {}
    }

    fun setOnSelectListener(listener: onItemClickListener?) {
        listeners = listener
    }
}
