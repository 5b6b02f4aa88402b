/*
 * Shows a campaign image loaded from imgUrl and links it to a web page at h5Url.
 */
package com.rallarex.daymatter.main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.rallarex.daymatter.R
import com.rallarex.daymatter.main.ui.H5Activity

class H5ActivityDialog(
        context: Context,
        /**
         * 活动图片地址
         */
        val imgUrl: String,
        /**
         * h5跳转地址
         */
        val h5Url: String
) : Dialog(context, R.style.LoadingDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_h5_activity)
        // Glide loads the image asynchronously, so the dialog appears first and the image fills in
        // once the load finishes.
        Glide.with(context)
                .load(imgUrl)
                .into(findViewById<ImageView>(R.id.dialog_activity_img))
        // Tapping the image opens the campaign page, then dismisses the dialog; the close icon only dismisses.
        findViewById<ImageView>(R.id.dialog_activity_img).setOnClickListener {
            H5Activity.start(context, h5Url)
            dismiss()
        }
        findViewById<ImageView>(R.id.dialog_activity_img_close).setOnClickListener { this@H5ActivityDialog.dismiss() }
    }
}
