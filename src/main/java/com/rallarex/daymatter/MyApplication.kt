/*
 * Sets up process-wide state when the application starts, and hands out OSS clients. onCreate
 * publishes the instance through the companion's late-initialized fields and initializes
 * UserPreferences. It then picks the night mode from AppPrefs, configures the login screens and
 * starts the SDKs. In the main process only, it registers each home-screen widget for the unlock
 * broadcast and asks the widgets to refresh. getOss builds a fresh, separately configured client
 * on every call.
 */
package com.rallarex.daymatter

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import androidx.appcompat.app.AppCompatDelegate
import app.AppPrefs
import app.sendWidgetUpdate
import app.util.DebugLog
import app.util.UserPreferences
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.rallarex.basecomponent.login.activity.LoginManager
import com.rallarex.daymatter.main.widget.BigEventListWidget
import com.rallarex.daymatter.main.widget.BigSingleEventWidget
import com.rallarex.daymatter.main.widget.BigTodayWidget
import com.rallarex.daymatter.main.widget.EventListWidget
import com.rallarex.daymatter.main.widget.MiddleEventListWidget
import com.rallarex.daymatter.main.widget.SingleEventWidget
import com.rallarex.daymatter.main.widget.TodayWidget
import com.rallarex.daymatter.tool.function.initSDK
import http.RetrofitClient

class MyApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context
        /**
         * The JvmName renames the property getter to instance(), so it does not clash on the JVM
         * with the explicit getInstance() function below.
         */
        @get:JvmName("instance")
        lateinit var instance: MyApplication

        fun getInstance() = instance
    }

    /**
     * Each call builds a new client; the provider fetches STS credentials from the token endpoint.
     * With the daymatter.server property set, both addresses point at that server.
     */
    fun getOss(): OSSClient {
        val credentialProvider =
                OSSAuthCredentialsProvider(RetrofitClient.pointAtServer("https://api.app-vendor.example/index.php/oss/get_sts_token"))
        val conf: ClientConfiguration = ClientConfiguration()
        // Both timeouts are in milliseconds, so each is 15 seconds.
        conf.connectionTimeout = 15 * 1000 // 连接超时

        conf.socketTimeout = 15 * 1000 // socket超时

        conf.maxConcurrentRequest = 5 // 最大并发请求数

        // With two retries, a failing request is attempted at most three times.
        conf.maxErrorRetry = 2 // 失败后最大重试次数

        OSSLog.enableLog() //这个开启会输出OSS的日志，方便调试

        return OSSClient(
                this, RetrofitClient.pointAtServer("https://oss-cn-hangzhou.aliyuncs.com"), credentialProvider, conf
        )
    }


    override fun onCreate() {
        super.onCreate()

        mContext = this
        instance = this

        UserPreferences.init(this)

        // Example: a chooseThemeType of 2 forces dark mode, and 0 or any value other than 1 or 2
        // follows the system setting.
        AppCompatDelegate.setDefaultNightMode(
            when (AppPrefs.chooseThemeType) {
                1 -> AppCompatDelegate.MODE_NIGHT_NO
                2 -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )

        DebugLog.setEnabled(false)

        LoginManager(this)
                .privacyUrl("https://www.app-vendor.example/1days-privacy.html")
                .userAgreementUrl("https://www.app-vendor.example/1days-vip.html")
                .wxId("YOUR_WECHAT_APP_ID")
                .appUserDialogLayout(R.layout.dialog_appused)

        // Runs on every application start, in every process, before the main-process check below.
        initSDK()

        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps = manager.runningAppProcesses
        // If runningAppProcesses is null or lists no matching pid, runningAppProcess is null and
        // all registrations below are skipped.
        val runningAppProcess = runningApps?.find { it.pid == Process.myPid() }

        // Only the main process registers the widget receivers
        if (runningAppProcess?.processName == packageName) {
            // All seven widget receivers share one filter for ACTION_USER_PRESENT, sent when the
            // user unlocks the device. Each receiver is a new instance registered at runtime on
            // the application context.
            val systemReceiver = IntentFilter()
            systemReceiver.addAction(Intent.ACTION_USER_PRESENT)
            registerReceiver(SingleEventWidget(), systemReceiver)
            registerReceiver(BigSingleEventWidget(), systemReceiver)

            registerReceiver(EventListWidget(), systemReceiver)
            registerReceiver(BigEventListWidget(), systemReceiver)
            registerReceiver(MiddleEventListWidget(), systemReceiver)

            registerReceiver(TodayWidget(), systemReceiver)
            registerReceiver(BigTodayWidget(), systemReceiver)

            // Refreshes the widgets once at startup instead of waiting for the first unlock.
            sendWidgetUpdate()

        }

    }
}
