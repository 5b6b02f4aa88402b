/*
 * Shows a full-width bottom input dialog for a group name. onCreate sets the layout, sizes the
 * window, then focuses the name field and wires the confirm text. Confirming reads the field and
 * passes a non-empty name to onSureCallBack, then dismisses. An empty field leaves the dialog open
 * and calls nothing.
 */
package com.rallarex.daymatter.main.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import com.rallarex.daymatter.R

class GroupNameDialog(context: Context) : Dialog(context, R.style.inputDialog) {
    private val screenPoint = Point()
    var onSureCallBack: ((String) -> Unit)? = null
    var isEdit = false
    private fun initView() {
        findViewById<EditText>(R.id.dialog_edt_group_name).requestFocus()
        findViewById<TextView>(R.id.dialog_edt_sure).setOnClickListener {
            val groupName = findViewById<EditText>(R.id.dialog_edt_group_name).text.toString()
            // Only an empty string is rejected; a name made only of spaces passes through
            // unchanged.
            if (groupName.isEmpty()) {
                return@setOnClickListener
            }
            onSureCallBack?.invoke(groupName)
            dismiss()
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
            display.getSize(screenPoint)
            // The window width becomes the display's pixel width from getSize, for example 1080 on
            // a 1080-pixel-wide screen.
            lp.width = screenPoint.x
            window.attributes = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reply)
        initWindow()
        initView()
    }

    fun setGroupName(groupName: String) {
        // Overwrites whatever the field holds. The field can be found only after onCreate has set
        // the layout.
        findViewById<EditText>(R.id.dialog_edt_group_name).setText(groupName)
    }


}
