/*
 * Shows an update prompt with the new version number and sends the user to an app store or a
 * download link. Tapping update builds a market details intent for this app's own package. It then
 * checks four store packages in a fixed order and pins the intent to the first one installed. The
 * close icon dismisses the dialog.
 */
package com.rallarex.daymatter.main.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallarex.daymatter.R

class AppUpdateDialog(
        context: Context,
        /**
         * 更新版本
         */
        private val updateVisions: String,
        /**
         * 下载地址
         */
        private val downloadUrl: String
) : Dialog(context, R.style.LoadingDialog) {

    /**
     * 是否存在应用包名
     */
    private fun isHavePageName(packageName: String): Boolean {
        // Asks the package manager for the package's info. A NameNotFoundException means the
        // package is not installed, so the flag stays false and the stack trace is printed.
        var isInstalled = false
        val packageManager = context.packageManager
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS)
            isInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return isInstalled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_appupdate)
        findViewById<TextView>(R.id.dialog_appupdate_txt_update).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // The market: scheme names this app by its package name; setPackage below narrows the
            // intent to one installed store.
            intent.data = Uri.parse("market://details?id=" + context.packageName)
            if (isHavePageName("com.huawei.appmarket")) {
                intent.setPackage("com.huawei.appmarket")
            } else if (isHavePageName("com.xiaomi.market")) {
                intent.setPackage("com.xiaomi.market")
            } else if (isHavePageName("com.oppo.market")) {
                intent.setPackage("com.oppo.market")
            } else if (isHavePageName("com.bbk.appstore")) {
                intent.setPackage("com.bbk.appstore")
            } else {
                // downloadUrl is opened, and alone, only when none of the listed stores is installed.
                val uri = Uri.parse(downloadUrl)
                val intent1 = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent1)
                return@setOnClickListener
            }
            context.startActivity(intent)
        }
        findViewById<ImageView>(R.id.dialog_appupdate_img_close).setOnClickListener { this@AppUpdateDialog.dismiss() }
        // Shown with a V prefix, so an updateVisions of 2.1.0 reads V2.1.0.
        findViewById<TextView>(R.id.dialog_appupdate_txt_updatevision).text = "V$updateVisions"
    }

    /**
     * 不可关闭
     */
    fun setMustUpdate() {
        // Hides the only close control. It only takes effect after onCreate has set the layout;
        // before that, findViewById finds nothing and the safe call skips it.
        val closeView = findViewById<ImageView>(R.id.dialog_appupdate_img_close)
        closeView?.visibility = View.GONE
    }
}
