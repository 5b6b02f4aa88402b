/*
 * Shows the stored mobile number and opens the change-number flow, which LoginJumpActivityTool
 * starts against LoginActivity.
 */
package com.rallarex.daymatter.mine.activity

import android.annotation.SuppressLint
import android.widget.TextView
import app.AppUtils
import app.util.UserPreferences
import com.rallarex.basecomponent.base.BaseActivity
import com.rallarex.basecomponent.tool.LoginJumpActivityTool
import com.rallarex.daymatter.R
import com.rallarex.daymatter.login.LoginActivity
import com.rallarex.daymatter.myview.HomeTitleLayout

class ChangePhoneActivity : BaseActivity() {
    override fun setContentViewId(): Int {
        return R.layout.activity_changephone
    }

    @SuppressLint("SetTextI18n")
    override fun initParams() {
        //返回
        findViewById<HomeTitleLayout>(R.id.title_layout).goBackCallBack {
            finish()
        }

        //绑定手机号
        val phone = UserPreferences.getMobile();
        // Numbers shorter than 11 characters are shown as they are, and an empty value shows only
        // the label; 11 or more characters go through AppUtils.maskPhone, so a typical 11-digit
        // mobile number is shown masked.
        if (phone.length < 11) {
            findViewById<TextView>(R.id.cphone_txt_current_phone).setText("当前手机号：" + phone);
        } else {
            findViewById<TextView>(R.id.cphone_txt_current_phone).setText("当前手机号：" + AppUtils.maskPhone(phone))
        }


        //下一步
        findViewById<TextView>(R.id.cphone_txt_change).setOnClickListener {
            LoginJumpActivityTool.startChangePhoneNumberActivity(this@ChangePhoneActivity, LoginActivity::class.java)
        }

    }
}
