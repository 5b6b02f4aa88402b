/*
 * Runs the sign-in and account flows end to end against the server held by the `AppHost` rule. It
 * covers code, password, reset and WeChat login; binding WeChat or a phone; the area-code picker;
 * phone change; logout; cancellation; and expiry of a stale session. Helpers seed server users,
 * type into fields, request codes and pop started intents. A WeChat reply is faked by building
 * `WXEntryActivity` from a `SendAuth` response while the waiting activity is paused, then resuming
 * it. Checks usually look at both sides: the next screen and `UserPreferences` on the app side,
 * and the users, codes and sessions recorded by the server.
 */
package com.rallarex.daymatter.login

import com.rallarex.daymatter.waitFor
import com.rallarex.daymatter.AppHost
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import com.rallarex.basecomponent.BaseConstant
import com.rallarex.basecomponent.login.activity.WebViewActivity
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.rallarex.daymatter.mine.activity.CancellationActivity
import com.rallarex.daymatter.mine.activity.ChangePhoneActivity
import com.rallarex.daymatter.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.widget.TextView
import app.AppUtils
import app.util.UserPreferences
import com.google.gson.Gson
import com.rallarex.basecomponent.login.bean.UserInformationModel
import com.rallarex.daymatter.MainActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.activity.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @get:Rule
    val host = AppHost()
    /**
     * A getter rather than a stored value, so it always reads the rule's current server.
     */
    private val server get() = host.server
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Creates a server user and adds it to `server.users` as a side effect. Its id is the last two
     * digits of the phone, so `13800001111` gives id `11`. The user is returned so tests can later
     * read its `session`, `wxId` or `mobile`.
     */
    private fun user(phone: String, password: String? = null, wx: String? = null) = StubServer.User().apply {
        id = phone.takeLast(2); mobile = phone; this.password = password; wxId = wx; nickname = "u"; shareToken = "t"; createTime = "2026-01-01 00:00:00"
        server.users.add(this)
    }

    /**
     * Waits with `peek`, which does not consume anything, then pops the first started intent. It
     * returns null only if the wait ends with nothing started.
     */
    private fun next(a: Activity): Intent? {
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        return shadowOf(a).nextStartedActivity
    }

    /**
     * `mode` goes into the `intent_login_show_type` extra. In these tests, 1 is used for code
     * login, 2 for password login, 4 for the reset, and 3 arrives after a WeChat login for a new
     * user.
     */
    private fun screen(mode: Int): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java,
        Intent(app, LoginActivity::class.java).putExtra("intent_login_show_type", mode)).setup().get()

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /**
     * Types the phone, taps send, and waits until the server holds a code under `"86 " + phone`.
     * The default area code 86 appears in that key. The code is returned so the caller can type
     * it.
     */
    private fun sendCode(a: Activity, phone: String): String {
        type(a, R.id.enter_phone, phone)
        a.findViewById<TextView>(R.id.login_txt_verifycode_send).performClick()
        waitFor { server.codes["86 $phone"] != null }
        return server.codes.getValue("86 $phone")
    }

    @Test
    fun codeLoginLandsHome() {
        val u = user("13800001111", wx = "wx-1")
        val a = screen(1)
        type(a, R.id.login_edt_verifycode, sendCode(a, "13800001111"))
        a.findViewById<TextView>(R.id.login).performClick()
        assertEquals(MainActivity::class.java.name, next(a)?.component?.className)
        // The local session must be the one the server gave this user.
        assertEquals(u.session, UserPreferences.getSessionId())
    }

    @Test
    fun wrongCodeIsRefused() {
        val a = screen(1)
        val code = sendCode(a, "13800002222")
        // Picks a six-digit code that is sure to differ from the real one.
        type(a, R.id.login_edt_verifycode, if (code == "000000") "111111" else "000000")
        a.findViewById<TextView>(R.id.login).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // A refused code shows a toast and starts no screen.
        assertEquals(null, shadowOf(a).nextStartedActivity)
    }

    @Test
    fun passwordLoginThenBindsWeChat() {
        val u = user("13800003333", password = "pw1")
        val a = screen(2)
        type(a, R.id.enter_phone, "13800003333")
        type(a, R.id.enter_pwd_et, "pw1")
        a.findViewById<TextView>(R.id.login).performClick()
        val bind = next(a)!!
        assertEquals(BindWXActivity::class.java.name, bind.component?.className)
        // The controller is kept so the activity can be paused and resumed around the WeChat
        // reply.
        val b = Robolectric.buildActivity(BindWXActivity::class.java, bind).setup()
        b.get().findViewById<View>(R.id.bingwx_txt_bingwx).performClick()
        // Drops whatever the bind tap started, so `next` later returns the screen started after
        // the reply.
        shadowOf(b.get()).clearNextStartedActivities()
        // Pausing, handling the reply in `WXEntryActivity` and then resuming acts out a trip to
        // WeChat and back.
        b.pause()
        Robolectric.buildActivity(WXEntryActivity::class.java, wxResp("wx-code-3")).setup()
        b.resume()
        assertEquals(MainActivity::class.java.name, next(b.get())?.component?.className)
        // The server now holds a WeChat id for the user who had none.
        assertNotNull(u.wxId)
    }

    @Test
    fun forgottenPasswordIsResetThenLogsIn() {
        user("13800004444", password = "old", wx = "wx-4")
        val a = screen(4)
        type(a, R.id.login_edt_verifycode, sendCode(a, "13800004444"))
        type(a, R.id.enter_pwd_et, "new1")
        a.findViewById<TextView>(R.id.login).performClick()
        val pwd = next(a)!!
        // A reset does not sign in directly; it opens the password screen (mode 2), where the new
        // password must work.
        assertEquals(2, pwd.getIntExtra("intent_login_show_type", 0))
        val b = Robolectric.buildActivity(LoginActivity::class.java, pwd).setup().get()
        type(b, R.id.enter_phone, "13800004444")
        type(b, R.id.enter_pwd_et, "new1")
        b.findViewById<TextView>(R.id.login).performClick()
        assertEquals(MainActivity::class.java.name, next(b)?.component?.className)
    }

    @Test
    fun expiredSessionReturnsToLogin() {
        // The server has no session named `stale`, so the server refuses calls made with it.
        UserPreferences.saveUserInfo(Gson().fromJson("""{"id":"7","mobile":"13800005555","nickname":"n","session_id":"stale"}""", UserInformationModel::class.java))
        val a = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        a.onBackPressed()
        assertEquals(LoginMainActivity::class.java.name, next(a)?.component?.className)
        // `?: ""` lets the check pass whether the session was removed or emptied.
        assertEquals("", UserPreferences.getSessionId() ?: "")
    }

    /**
     * Gives the server user the session `"s" + id` and stores the same id, mobile and session
     * locally, so requests carry a session the server knows.
     */
    private fun signedIn(u: StubServer.User) {
        u.session = "s" + u.id
        UserPreferences.saveUserInfo(Gson().fromJson("""{"id":"${u.id}","mobile":"${u.mobile}","nickname":"n","session_id":"${u.session}"}""", UserInformationModel::class.java))
    }

    /** What the WeChat app hands back after authorising: a SendAuth response the SDK accepts. */
    private fun wxResp(code: String): Intent {
        // `errCode` 0 marks a successful authorisation. The `code` is what the app exchanges with
        // the server for the WeChat identity.
        val b = Bundle().also { SendAuth.Resp().apply { this.code = code; errCode = 0 }.toBundle(it) }
        val content = "weixin://sendresp"
        return Intent(app, WXEntryActivity::class.java).putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, "com.tencent.mm"))
    }

    @Test
    fun weChatLoginThenNewUserBindsPhone() {
        // Registers a package named `com.tencent.mm`, so the SDK finds WeChat present.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val main = Robolectric.buildActivity(LoginMainActivity::class.java).setup()
        // The agreement box is ticked before the WeChat tap, as a user would do.
        main.get().findViewById<CheckBox>(R.id.agree_clause_tv).isChecked = true
        main.get().findViewById<View>(R.id.wxlogin_img_wxlogin).performClick()
        shadowOf(main.get()).clearNextStartedActivities()
        main.pause()
        Robolectric.buildActivity(WXEntryActivity::class.java, wxResp("wx-code-9")).setup()
        main.resume()
        val bind = next(main.get())!!
        // A WeChat identity with no account opens the login screen in mode 3, where a phone gets
        // bound.
        assertEquals(3, bind.getIntExtra("intent_login_show_type", 0))
        val a = Robolectric.buildActivity(LoginActivity::class.java, bind).setup().get()
        type(a, R.id.login_edt_verifycode, sendCode(a, "13800006666"))
        a.findViewById<TextView>(R.id.login).performClick()
        assertEquals(MainActivity::class.java.name, next(a)?.component?.className)
        // `single` also proves that the bind created exactly one user with that phone.
        assertNotNull(server.users.single { it.mobile == "13800006666" }.wxId)
    }

    @Test
    fun profileBindsWeChatOnlyWhenNoOtherAccountHasIt() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // Signs `u` in, opens the profile and taps the WeChat row, which must start an activity in
        // `com.tencent.mm`. It then returns with the code `wx-code-12`. Both users reuse this same
        // code, which is how the second bind collides with the first.
        fun bind(u: StubServer.User): UserInfoActivity {
            signedIn(u)
            val p = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
            p.get().findViewById<View>(R.id.userinfo_group_wx).performClick()
            assertEquals("com.tencent.mm", next(p.get())?.component?.packageName)
            p.pause()
            Robolectric.buildActivity(WXEntryActivity::class.java, wxResp("wx-code-12")).setup()
            p.resume()
            return p.get()
        }
        fun row(a: Activity) = a.findViewById<TextView>(R.id.userinfo_txt_isbindwx).text.toString()
        val first = user("13800001212")
        val a = bind(first)
        waitFor { row(a) == "已绑定" }
        assertNotNull(first.wxId)
        // A second, freshly built profile also shows the bound state, so the state comes from
        // stored data and not just the first screen's view.
        assertEquals(listOf("已绑定", "已绑定"), listOf(row(a), row(Robolectric.buildActivity(UserInfoActivity::class.java).setup().get())))

        val second = user("13800001313")
        val b = bind(second)
        // The same WeChat identity is already on `first`, so the server refuses `second` and the
        // row keeps its unbound text.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("该微信已绑定其他账号", ShadowToast.getTextOfLatestToast())
        assertEquals("绑定", row(b))
        assertEquals(null, second.wxId)
    }

    @Test
    fun agreementLinkOpensWebView() {
        val main = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        val text = main.findViewById<TextView>(R.id.agree_clause_tv).text as Spanned
        // Clicking the first `ClickableSpan` in the agreement text is the same as tapping the
        // link.
        text.getSpans(0, text.length, ClickableSpan::class.java)[0].onClick(main.findViewById(R.id.agree_clause_tv))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, next(main)).setup().get()
        assertEquals(BaseConstant.USER_AGREEMENT, shadowOf(web.findViewById<WebView>(com.rallarex.basecomponent.R.id.webview_cwv)).lastLoadedUrl)
    }

    @Test
    fun prefixDialogSetsAreaCode() {
        val a = screen(1)
        a.findViewById<TextView>(R.id.login_phonePrefix).performClick()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.select_recycler)
        // `measure(0, 0)` is unspecified in both axes, and the layout then gives a 1000×2000 area,
        // so the list creates view holders for its first rows.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        // The row at position 1 sets the prefix shown as `+852`.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("+852", a.findViewById<TextView>(R.id.login_phonePrefix).text.toString())
        a.findViewById<EditText>(R.id.enter_phone).setText("61234567")
        a.findViewById<TextView>(R.id.login_txt_verifycode_send).performClick()
        // The chosen prefix replaces 86 in the server's code key: `852 61234567`.
        waitFor { server.codes["852 61234567"] != null }
        assertNotNull(server.codes["852 61234567"])
    }

    @Test
    fun changePhoneStoresNewNumber() {
        val u = user("13800007777", wx = "wx-7").also { signedIn(it) }
        val cp = Robolectric.buildActivity(ChangePhoneActivity::class.java).setup().get()
        cp.findViewById<View>(R.id.cphone_txt_change).performClick()
        val a = Robolectric.buildActivity(LoginActivity::class.java, next(cp)).setup().get()
        type(a, R.id.login_edt_verifycode, sendCode(a, "13900008888"))
        a.findViewById<TextView>(R.id.login).performClick()
        // The new number is saved locally only after the change completes, so the test waits on
        // that.
        waitFor { UserPreferences.getMobile() == "13900008888" }
        assertEquals("13900008888", u.mobile)
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The expected text goes through `AppUtils.maskPhone`, so the test does not depend on the
        // exact mask format.
        assertEquals(AppUtils.maskPhone("13900008888"), info.findViewById<TextView>(R.id.userinfo_txt_mobilenum).text.toString())
    }

    @Test
    fun logoutReturnsToLogin() {
        val u = user("13800009999", wx = "wx-9").also { signedIn(it) }
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.userinfo_txt_logout).performClick()
        // The app moves to login and clears the local session before the server side finishes, so
        // the server session is waited for separately.
        assertEquals(LoginMainActivity::class.java.name, next(info)?.component?.className)
        assertEquals("", UserPreferences.getSessionId() ?: "")
        waitFor { u.session == null }
        assertEquals(null, u.session)
    }

    @Test
    fun cancellationDeletesUserAndReturnsToLogin() {
        val u = user("13800001010", wx = "wx-10").also { signedIn(it) }
        val a = Robolectric.buildActivity(CancellationActivity::class.java).setup().get()
        a.findViewById<View>(R.id.tv_confirm).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // The login screen is started from the application context, so it is read from the
        // application's shadow and not the activity's.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginMainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // Cancelling removes the user from the server's list altogether.
        assertEquals(false, server.users.contains(u))
        assertEquals("", UserPreferences.getSessionId() ?: "")
    }
}
