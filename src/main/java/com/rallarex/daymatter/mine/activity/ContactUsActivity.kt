/*
 * When the save text is tapped, turns the support image view into a bitmap with ImageSaver and
 * asks ImageSaver to request permission and save it; the title bar's back action closes the
 * screen.
 */
package com.rallarex.daymatter.mine.activity

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.rallarex.basecomponent.base.BaseActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.myview.HomeTitleLayout
import app.util.ImageSaver

class ContactUsActivity : BaseActivity() {
    override fun setContentViewId(): Int {
        return R.layout.activity_contactus
    }

    override fun initParams() {
        findViewById<AppCompatTextView>(R.id.feedback_txt_saveerweima).setOnClickListener {
            // The capture runs on each tap, so every tap hands a new bitmap to the save call.
            val bitmap = ImageSaver.captureView(findViewById<ImageView>(R.id.iv_kefu_img), 0, 0, 0)
            ImageSaver.requestPermissionAndSave(this@ContactUsActivity, bitmap)

        }
        findViewById<HomeTitleLayout>(R.id.title_layout).goBackCallBack {
            finish()
        }
    }

}
