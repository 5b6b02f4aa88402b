/*
 * Centered, full-width dialog filled from constructor arguments: title, subtitle and an image
 * resource. The close icon only dismisses, and the unlock button starts BuyVIPActivity through
 * lunchActivity and then dismisses. Because the content comes from constructor values read in
 * onCreate, it cannot be changed after creation.
 */
package com.rallarex.daymatter.mine.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.activity.BuyVIPActivity
import com.rallarex.daymatter.tool.function.lunchActivity

class UnlockDialog(
    val mContext: Context,
    val title: String,
    private val subTitle: String,
    private val imgContentRes: Int
) : Dialog(mContext, R.style.dialog_style) {


    private fun initView() {

        findViewById<TextView>(R.id.tv_title).text = title

        findViewById<TextView>(R.id.tv_sub_title).text = subTitle

        // imgContentRes is used as a drawable resource id.
        findViewById<ImageView>(R.id.iv_content).setImageResource(imgContentRes)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<MaterialButton>(R.id.bt_goto_unlock).setOnClickListener {
            // Launches with the dialog's own context rather than mContext, and the launch happens
            // before dismiss.
            lunchActivity(context, BuyVIPActivity::class.java)
            dismiss()

        }
    }

    private fun initWindow() {
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(ColorDrawable(0))
            //获取属性和属性值，进行修改
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unlock)
        initWindow()
        initView()


    }


}
