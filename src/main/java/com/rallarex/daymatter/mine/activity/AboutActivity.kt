/*
 * Shows an about screen that puts a fixed version string in the version label, opens each of two
 * agreement rows as an in-app web page with its own title and address through
 * LoginJumpActivityTool, and closes when the title bar's back callback fires.
 */
package com.rallarex.daymatter.mine.activity

import android.widget.TextView
import com.rallarex.basecomponent.base.BaseActivity
import com.rallarex.basecomponent.tool.LoginJumpActivityTool
import com.rallarex.daymatter.R
import com.rallarex.daymatter.myview.HomeTitleLayout

/**
 * 版本介绍页
 */
class AboutActivity : BaseActivity() {

    override fun setContentViewId(): Int {
        return R.layout.activity_about
    }

    override fun initParams() {
        val aboutTxtVersion: TextView = findViewById(R.id.about_txt_version)
        aboutTxtVersion.text="V1.0.7"

        val linearUserAgreement: TextView = findViewById(R.id.setting_linear_useragreement)
        linearUserAgreement.setOnClickListener {
            //用户协议
            LoginJumpActivityTool.startWebViewActivity(this,"用户声明","https://www.vendor.example/1days-vip.html")


        }
        val linearPrivacyStatement:TextView = findViewById(R.id.setting_linear_privacystatement)
        linearPrivacyStatement.setOnClickListener {
            LoginJumpActivityTool.startWebViewActivity(this,"隐私协议","https://www.vendor.example/1days-privacy.html")

        }
        val titleLayout:HomeTitleLayout = findViewById(R.id.title_layout)
        // finish() closes only this activity, so the screen that launched it shows again.
        titleLayout.goBackCallBack {
            finish()
        }
    }
}
