/*
 * Shows the splash screen and decides where to go next. initParams skips the usage-agreement
 * dialog when it was already shown or the user is logged in. Otherwise, toHome and initSDK run
 * only after the user agrees. toHome waits one second, opens either the logged-in flow or the
 * login screen, and then finishes this activity.
 */
package com.rallarex.daymatter

import android.os.CountDownTimer
import app.LoginNavigator
import app.util.UserPreferences
import com.rallarex.basecomponent.base.BaseActivity
import com.rallarex.basecomponent.dialog.AppUsedDialog
import com.rallarex.daymatter.login.LoginMainActivity
import com.rallarex.daymatter.tool.function.initSDK
import com.rallarex.daymatter.tool.function.lunchActivity

class WelcomeActivity : BaseActivity() {
    private var countDownTimer: CountDownTimer? = null

    override fun initParams() {
        if (UserPreferences.isUsedDialogShown() || UserPreferences.getLoginState() == 1) {
            toHome()
        } else {
            AppUsedDialog(this)
                    .hostActivity(this, object : AppUsedDialog.OnChooseClickListener {
                        override fun onAgree() {
                            toHome()
                            this@WelcomeActivity.initSDK()
                        }
                    })
                    .show()
        }
    }

    private fun toHome() {
        // The countdown lasts 1000 ms with 100 ms ticks. onTick is empty, so only onFinish
        // matters, and it runs one second after start.
        countDownTimer = object : CountDownTimer(1000, 100) {
            override fun onFinish() {
                // This is the same login-state check that initParams uses; any value other than 1
                // leads to LoginMainActivity.
                if (UserPreferences.getLoginState() == 1) {
                    LoginNavigator.onLoginSuccess(this@WelcomeActivity, null)
                } else {
                    lunchActivity(this@WelcomeActivity, LoginMainActivity::class.java)
                }
                // Finishing removes the splash screen from the back stack, so Back does not return
                // to it.
                finish()
            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        // Leaving within the delay cancels the move to the next screen.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun setContentViewId(): Int = R.layout.activity_welcome

}
