package app

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import app.util.UserPreferences
import com.rallarex.daymatter.MyApplication
import java.security.MessageDigest

/**
 * Asks every home-screen widget of this app that is placed to redraw.
 */
fun sendWidgetUpdate() {
    val context = MyApplication.mContext
    val manager = AppWidgetManager.getInstance(context) ?: return
    manager.installedProviders.filter { it.provider.packageName == context.packageName }.forEach { info ->
        val ids = manager.getAppWidgetIds(info.provider)
        if (ids.isNotEmpty()) {
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}

object AppUtils {

    fun sendWidgetUpdate() = app.sendWidgetUpdate()

    /**
     * The VIP check: true only for the lifetime (2) and lifetime PLUS (3) types the account store
     * holds; an ordinary user (1) gets the free limits.
     */
    fun isLocalMode(): Boolean = UserPreferences.getVipType() == 2 || UserPreferences.getVipType() == 3

    /** 13812345678 → 138****5678. */
    fun maskPhone(phone: String): String = phone.replaceRange(3, 7, "****")

    /** Lower-case hex MD5 of the text, the form the server's signatures take. */
    fun md5InSecret(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
