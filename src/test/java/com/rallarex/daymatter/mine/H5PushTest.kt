/*
 * Covers the campaign popup, the campaign web page with its JavaScript bridge, and JPush messages,
 * on a logged-in AppHost with a fake server. campaign turns the server's campaign on with a popup
 * rule and id, and home waits until MainActivity shows its gift icon; each test then reads the
 * dialogs, started intents, toasts and WebView state that Robolectric recorded. Payment is played
 * by building WXPayEntryActivity with a paid response, and pushes are sent as broadcasts to the
 * app's receiver. The local days database is read on a worker thread.
 */
package com.rallarex.daymatter.mine

import com.rallarex.daymatter.waitFor
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.AppPrefs
import app.util.UserPreferences
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import com.rallarex.basecomponent.login.activity.WebViewActivity
import com.rallarex.daymatter.AppHost
import com.rallarex.daymatter.MainActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.days.DaysDetailActivity
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.main.dialog.H5ActivityDialog
import com.rallarex.daymatter.main.ui.H5Activity
import com.rallarex.daymatter.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import share.ShareDialog
import java.io.File
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class H5PushTest {
    @get:Rule
    val host = AppHost(loggedIn = true)
    private val app = RuntimeEnvironment.getApplication()

    private fun campaign(rule: Int, id: String) {
        // cac_status true turns the campaign on, and cac_data is edited in place, so its other
        // fields stay as the server set them.
        host.server.campaign.add("cac_status", JsonPrimitive(true))
        host.server.campaign.getAsJsonObject("cac_data").apply { addProperty("pop_rule", rule); addProperty("id", id) }
    }

    /** The home screen once user/userinfo has answered (the gift icon shows). */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { h ->
        waitFor { h.findViewById<View>(R.id.main_gift).visibility == View.VISIBLE }
    }

    @Test
    fun h5PopupRules() {
        // Opens a fresh home screen with the given rule, id and vip type, and reports whether that
        // added an H5ActivityDialog; counting before and after is needed because shown dialogs
        // pile up across calls in one test.
        fun shown(rule: Int, id: String = "1", vip: Int = 1): Boolean {
            campaign(rule, id)
            host.server.users[0].vipType = vip
            val before = ShadowDialog.getShownDialogs().count { it is H5ActivityDialog }
            home()
            return ShadowDialog.getShownDialogs().count { it is H5ActivityDialog } > before
        }
        // 3: once per campaign id
        assertEquals(listOf(true, false, true), listOf(shown(3, "1"), shown(3, "1"), shown(3, "2")))
        // 1: once a day
        assertEquals(listOf(true, false), listOf(shown(1), shown(1)))
        // 2: once a day, to ordinary users only
        AppPrefs.showActivityDialog = 0
        // With the daily mark reset to 0, rule 2 can show again today: a vip type 2 user gets
        // nothing, the first ordinary user sees it, and a second call the same day does not.
        assertEquals(listOf(false, true, false), listOf(shown(2, vip = 2), shown(2), shown(2)))
        // the picture opens the campaign page and closes the popup; the close icon only closes
        val (closed, tapped) = ShadowDialog.getShownDialogs().filterIsInstance<H5ActivityDialog>().takeLast(2)
        // Drops the intents queued by the home screens, so the next read is the one the picture
        // started.
        shadowOf(app).clearNextStartedActivities()
        closed.findViewById<View>(R.id.dialog_activity_img_close).performClick()
        tapped.findViewById<View>(R.id.dialog_activity_img).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(H5Activity::class.java.name to "https://download.example/campaign/index.html", page.component!!.className to page.getStringExtra("showUrl"))
        // No second start: the close icon opened nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertFalse(closed.isShowing || tapped.isShowing)
    }

    /** What WeChat hands back after a payment: here a paid one, played in test code only. */
    private fun paid(): Intent {
        // The checksum is made by the SDK's own routine from this same content, version 1 and
        // package, the values also put in the extras below.
        val content = "weixin://sendresp"
        // errCode 0 marks the payment as paid.
        return Intent(app, WXPayEntryActivity::class.java).putExtras(Bundle().also { PayResp().apply { errCode = 0 }.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, "com.tencent.mm"))
    }

    @Test
    fun giftOpensTheCampaignPageAndItsBridgeWorks() {
        campaign(3, "1")
        val home = home()
        home.findViewById<View>(R.id.main_gift).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals("https://download.example/campaign/index.html", intent.getStringExtra("showUrl"))
        val h5 = Robolectric.buildActivity(H5Activity::class.java, intent).setup().get()
        val web = h5.findViewById<WebView>(R.id.webview_cwv)
        assertEquals("https://download.example/campaign/index.html", shadowOf(web).lastLoadedUrl)

        // Taking the page's order JSON stores pay type 103 before the payment result comes back.
        h5.payInfo("""{"appid":"wx1","mch_id":"1000000001","prepay_id":"wx-p1","nonce_str":"n","timestamp":"1","sign":"s"}""")
        assertEquals(103, UserPreferences.getPayType())
        Robolectric.buildActivity(WXPayEntryActivity::class.java, paid()).setup()
        // Runs the work the entry activity posted, so the result reaches the page before it is
        // read.
        ShadowLooper.idleMainLooper()
        // The result is told to the page as payStatus with status 1, through a javascript: URL.
        assertEquals("javascript:payStatus({status: '1'})", shadowOf(web).lastLoadedUrl)
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast())

        val pic = File.createTempFile("poster", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.toURI().toString()
        // shareToWx is called off the main thread, as a WebView bridge call is, and joined; the
        // JSON array of two poster paths gives the share dialog two posters.
        thread { h5.shareToWx("活动", "送会员", pic, "https://download.example/s", "[\"$pic\",\"$pic\"]", pic) }.join()
        // Runs the work the call posted to the main thread before the latest dialog is read.
        ShadowLooper.idleMainLooper()
        val posters = (ShadowDialog.getLatestDialog() as ShareDialog).findViewById<RecyclerView>(R.id.switch_recycler)!!.adapter!!
        assertEquals(2, posters.itemCount)

        // changeStatusBar(false) sets the light-status-bar flag on the decor view.
        h5.changeStatusBar(false)
        assertTrue(h5.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        val close = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ ->
            if (m.name == "getUrl") Uri.parse("re-close://") else null
        } as WebResourceRequest
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, close))
        assertTrue(h5.isFinishing)
    }

    @Test
    fun linksToOtherSitesOpenOutsideTheBridgedPage() {
        val h5 = Robolectric.buildActivity(H5Activity::class.java, Intent().putExtra("showUrl", "https://download.example/campaign/index.html")).setup().get()
        val web = h5.findViewById<WebView>(R.id.webview_cwv)
        // Returns whether the page's client takes over the URL; false lets the WebView load it
        // itself.
        fun follow(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ ->
            if (m.name == "getUrl") Uri.parse(url) else null
        } as WebResourceRequest)
        // A page on the campaign's own host loads inside the WebView.
        assertFalse(follow("https://download.example/campaign/rules.html"))
        // A page on another host is taken over and sent out as an ACTION_VIEW intent, shown below.
        assertTrue(follow("https://evil.example/pay.html"))
        val outside = shadowOf(h5).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://evil.example/pay.html", outside.action to outside.dataString)
    }

    private fun push(type: String, extra: String): Intent? {
        // The broadcast is limited to the app's package and category so the app's JPush receiver
        // gets it; type and the JSON extras say what it should do.
        app.sendBroadcast(Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).addCategory(app.packageName).setPackage(app.packageName)
            .putExtra("type", type).putExtra(JPushMessageReceiver.EXTRA_EXTRA, extra))
        // Runs the receiver's work, then returns the activity it started, or null if it started
        // none.
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * The query runs on a single-thread executor, and get() blocks until its titles are back.
     */
    private fun titles() = Executors.newSingleThreadExecutor().submit<List<String>> {
        DaysDataBase.getInstance().daysDao().selectDaysEventAll().map { it.title }
    }.get()

    @Test
    fun pushPullsTheDataAndOpensWhatItsExtrasSay() {
        home()
        // The first pull has finished once its time is stored, so the push below has to trigger a
        // later pull.
        waitFor { AppPrefs.getPullDataLastTime().isNotEmpty() }
        // another device of the same account adds a day
        val event = Gson().toJsonTree(DaysTb("p1", title = "推送", belong_date = "2030-01-01")).asJsonObject.apply { addProperty("op_type", "add") }
        (URL(host.server.url() + "/index.php/days/commit_event").openConnection() as HttpURLConnection).run {
            // Posts an add event straight to the server, as another device of the account would,
            // with a session header.
            doOutput = true
            setRequestProperty("session_id", "s")
            outputStream.write(event.toString().toByteArray())
            // Reading the response closes the request, so the event is stored before the push.
            inputStream.close()
        }
        // A message with action days and type pull makes the app pull again, which brings the new
        // day into the local database.
        push("message", """{"action":"days","type":"pull"}""")
        waitFor { titles().isNotEmpty() }
        assertEquals(listOf("推送"), titles())

        // A notice of type url opens WebViewActivity on the remark URL.
        val url = push("notification_opened", """{"action":"notice","type":"url","remark":"https://news.example/n"}""")!!
        assertEquals(WebViewActivity::class.java.name, url.component!!.className)
        assertEquals("https://news.example/n", url.getStringExtra("webviewloadUrl"))
        val h5 = push("notification_opened", """{"action":"notice","type":"active","remark":"https://news.example/a"}""")!!
        assertEquals(H5Activity::class.java.name, h5.component!!.className)
        // A notice of type active opens H5Activity on the remark URL, with the share token and
        // from_product=connections appended as a query.
        assertEquals("https://news.example/a?share_token=${UserPreferences.getShareToken()}&from_product=connections", h5.getStringExtra("showUrl"))
        val detail = push("notification_opened", """{"action":"event_notice","id":"p1"}""")!!
        // event_notice opens the detail screen of the day whose id the push carries.
        assertEquals(DaysDetailActivity::class.java.name to "p1", detail.component!!.className to detail.getStringExtra("daysEventId"))
    }
}
