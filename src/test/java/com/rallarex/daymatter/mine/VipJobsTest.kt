/*
 * Runs the VIP purchase screen under Robolectric against the fake server of an AppHost rule with a
 * logged-in user, whose record the user getter reads back. open() starts the screen, waits until
 * its price data has loaded and lays out the price list so that rows can be clicked; buy() and
 * row() then drive the screen as a user would. The payment test hands a WeChat Pay response to
 * WXPayEntryActivity. Each test checks what reached the server's user record, the stored
 * preferences and the screen.
 */
package com.rallarex.daymatter.mine

import com.rallarex.daymatter.waitFor
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.UserPreferences
import com.rallarex.daymatter.AppHost
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.activity.BuyVIPActivity
import com.rallarex.daymatter.mine.bean.BuyVipBean
import com.rallarex.daymatter.mine.dialog.CouponHintDialog
import com.rallarex.daymatter.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class VipJobsTest {
    @get:Rule
    val host = AppHost(loggedIn = true)
    /**
     * Looked up again on every read, so changes the screen makes to the server record show up;
     * single() throws unless exactly one user has id 7.
     */
    private val user get() = host.server.users.single { it.id == "7" }

    private fun open(): BuyVIPActivity {
        // setup() takes the activity through create, start and resume; waitFor then holds the test
        // until vipBean is set, because the later steps read it.
        val a = Robolectric.buildActivity(BuyVIPActivity::class.java).setup().get()
        waitFor { a.vipBean != null }
        // Without this explicit measure and layout the RecyclerView creates no view holders here,
        // so row() would fail on its !! with null.
        a.findViewById<RecyclerView>(R.id.buyvip_recycler_price).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        return a
    }

    /**
     * Clicks the row at adapter position i; this relies on the layout done in open().
     */
    private fun row(a: BuyVIPActivity, i: Int) =
        a.findViewById<RecyclerView>(R.id.buyvip_recycler_price).findViewHolderForAdapterPosition(i)!!.itemView.performClick()

    private fun buy(a: BuyVIPActivity) = a.findViewById<TextView>(R.id.buyvip_txt_gobuy)

    /** What WeChat hands back after a payment: a PayResp the SDK accepts. */
    private fun payResp(errCode: Int): Intent {
        // toBundle writes the response fields, errCode among them, into the bundle that becomes
        // the intent's extras.
        val b = Bundle().also { PayResp().apply { this.errCode = errCode }.toBundle(it) }
        val content = "weixin://sendresp"
        // The content, version and package passed to the last extra's call are the same values put
        // into the extras before it, so they have to be changed together.
        return Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java).putExtras(b)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, "com.tencent.mm"))
    }

    @Test
    fun buyGoesToWeChatPayAndThePaidAnswerReachesTheScreen() {
        val a = open()
        assertEquals(7, a.findViewById<RecyclerView>(R.id.buyvip_recycler_desc).adapter!!.itemCount)
        assertEquals(listOf("终身版", "终身版PLUS"), a.vipBean!!.list!!.map { it.title1 })
        // With no coupon on the user, buying first shows the coupon hint dialog; the cast fails if
        // some other dialog is the latest, and go-buy skips the coupon.
        buy(a).performClick()
        (ShadowDialog.getLatestDialog() as CouponHintDialog).findViewById<View>(R.id.dialog_coupon_go_buy).performClick()
        // the order's answer has reached the screen
        waitFor { UserPreferences.getPayType() == 1 }
        // Exactly one order was created, of type "2" and still unpaid; single() fails on zero or
        // several orders.
        assertEquals("2" to "unpaid", user.orders.single().let { it["type"].asString to it["status"].asString })
        assertEquals(1, UserPreferences.getPayType())
        // The payment hand-off starts no activity through this screen.
        assertEquals(null, shadowOf(a).nextStartedActivity)
        // errCode 0 is the WeChat SDK's success code.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, payResp(0)).setup()
        // Runs the work the answer posted to the main looper, so that the toast and the preference
        // changes are visible.
        ShadowLooper.idleMainLooper()
        assertEquals("\u8d2d\u4e70\u6210\u529f", ShadowToast.getTextOfLatestToast())
        assertEquals(0, UserPreferences.getPayType())
        // This flow never marks the server order paid, yet the local VIP type becomes 1.
        assertEquals("unpaid" to 1, user.orders.single()["status"].asString to UserPreferences.getVipType())
    }

    @Test
    fun priceRowsByVipType() {
        // vip type → (preselected row, button on it, button after choosing the other row)
        for ((type, want) in mapOf(1 to Triple(0, true, true), 2 to Triple(1, true, false), 3 to Triple(0, false, false))) {
            // The server record and the preference are both set, so the screen sees the same type
            // whichever one it reads.
            user.vipType = type
            UserPreferences.setVipType(type)
            val a = open()
            assertEquals(want.first, a.lastPosition)
            assertEquals(want.second, buy(a).isEnabled)
            // The button is off exactly when it shows the escaped label.
            assertEquals(!want.second, buy(a).text == "\u5df2\u5f00\u901a")
            // 1 - first picks the other of the two rows: 0 gives 1, and 1 gives 0.
            row(a, 1 - want.first)
            // The plus description is visible only after moving to row 1.
            assertEquals(want.first == 0, a.findViewById<View>(R.id.buyvip_plus_describe).visibility == View.VISIBLE)
            assertEquals(want.third, buy(a).isEnabled)
            assertEquals(!want.third, buy(a).text == "\u5df2\u5f00\u901a")
        }
    }

    @Test
    fun theCouponBranch() {
        val a = open()
        buy(a).performClick()
        // This dialog is shown because the user has no coupon yet.
        val hint = ShadowDialog.getLatestDialog() as CouponHintDialog
        assertEquals("\u60a8\u67095\u5143\u7acb\u51cf\u5377\u5f85\u9886\u53d6\n\u9650\u65f6\u4f18\u60e0\u4ef7\u00a528\uff0c\u9886\u5377\u540e\u00a523", hint.findViewById<TextView>(R.id.dialog_coupon_hint_title).text.toString())
        hint.findViewById<View>(R.id.dialog_coupon_get_coupon).performClick()
        val claim = shadowOf(a).nextStartedActivity
        assertEquals(GetCouponsActivity::class.java.name, claim.component?.className)
        // The bean passed on still records no coupon, with is_coupon 0.
        assertEquals(0, claim.getParcelableExtra<BuyVipBean>("key_vip_bean")!!.is_coupon)
        // A coupon on the server record, followed by a fresh screen, makes the screen load the
        // reduced price.
        user.coupon = "https://bucket.example/daysmatter/upload/x.jpg"
        val b = open()
        // The button text now begins with 23, the price after the coupon given in the hint above.
        assertTrue(buy(b).text.startsWith("23\u5143\u5f00\u901a"))
        buy(b).performClick()
        // With a coupon held, buying creates the order without showing the hint dialog.
        waitFor { user.orders.isNotEmpty() }
        assertEquals(1, user.orders.size)
        // Only the dialog from the first screen was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is CouponHintDialog })
        // The claim screen, opened with the new bean, shows the claimed state and hides the
        // account field.
        val got = Robolectric.buildActivity(GetCouponsActivity::class.java, Intent().putExtra("key_vip_bean", b.vipBean)).setup().get()
        assertEquals("已领取", got.findViewById<TextView>(R.id.tv_state).text.toString())
        assertEquals(View.GONE, got.findViewById<View>(R.id.et_enter_account).visibility)
    }
}
