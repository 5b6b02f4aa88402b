/*
 * Shows a prompt that leads to the VIP purchase screen. The buy text starts BuyVIPActivity from
 * the dialog's context and then dismisses the dialog; the close icon only dismisses.
 */
package com.rallarex.daymatter.main.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.activity.BuyVIPActivity

/**
 * Uses the LoadingDialog style, the same one the update and campaign dialogs use.
 */
class GoBuyDialog(context: Context) : Dialog(context, R.style.LoadingDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_go_buy)
        findViewById<TextView>(R.id.dialog_gobuy_txt_buy).setOnClickListener {
            context.startActivity(Intent(context, BuyVIPActivity::class.java))
            dismiss()
        }
        findViewById<ImageView>(R.id.dialog_gobuy_img_close).setOnClickListener { this@GoBuyDialog.dismiss() }
    }
}
