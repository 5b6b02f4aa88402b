/*
 * Confirms account cancellation through CancellationDialog. When the dialog reports onCover, the
 * screen sends a signed destroy request through CancellationPresenter. Success closes the screen
 * and then calls AppUtils.sendWidgetUpdate.
 */
package com.rallarex.daymatter.mine.activity

import android.widget.TextView
import app.AppUtils
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.contract.CancellationContact
import com.rallarex.daymatter.mine.dialog.CancellationDialog
import com.rallarex.daymatter.mine.presenter.CancellationPresenter
import com.rallarex.daymatter.myview.HomeTitleLayout
import app.util.UserPreferences
import org.joda.time.DateTime

class CancellationActivity : RxBaseActivity<CancellationPresenter>(), CancellationContact.IView {

    override fun initParams() {
//      顶部就是个默认的，可以点返回
        val cancelDialog = CancellationDialog(this)
        cancelDialog.setOnSelectListener(object : CancellationDialog.onItemClickListener {
            override fun onCover() {
                // A single millisecond timestamp string goes into both the signature and the
                // request, so the two always carry the same value.
                val time: String = DateTime.now().millis.toString()
                //签名：用户信息 + 密钥 + 时间戳
                val encryptSign = AppUtils.md5InSecret(UserPreferences.getUserId() + UserPreferences.getSessionId() + "YOUR_SIGN_SECRET" + time)
                mPresenter?.destoryUserInfo(time, encryptSign)
            }
        })
        findViewById<HomeTitleLayout>(R.id.title_layout).findViewById<TextView>(R.id.title_left_tv).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            cancelDialog.show()
        }
    }

    override fun setContentViewId(): Int {
        return R.layout.activity_cancellation
    }

    override fun destoryUserInfoSuccess() {
        finish()
        AppUtils.sendWidgetUpdate();
    }
}
