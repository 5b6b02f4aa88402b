/*
 * Drives the coupon, redeem-key and my-keys screens under Robolectric, against the fake server
 * that the AppHost rule holds, logged in as the user with id 7. Each tap that starts a screen is
 * followed by next, which builds the started intent into a live activity, so a test walks the same
 * chain of screens a user would. The screenshot path plays the PictureSelector gallery by hand,
 * then checks the uploaded file on the server's disk and the coupon stored on the user. The key
 * tests seed the user's keys and read them back through the screens' list adapters.
 */
package com.rallarex.daymatter.mine

import com.rallarex.daymatter.waitFor
import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.rallarex.daymatter.AppHost
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.activity.CDkeyActivity
import com.rallarex.daymatter.mine.activity.CDkeyListActivity
import com.rallarex.daymatter.mine.activity.MyCDkeyActivity
import com.rallarex.daymatter.mine.adapter.MyCDkeyAdapter
import com.rallarex.daymatter.mine.bean.MyCDkeyBean
import com.rallarex.daymatter.myview.HomeTitleLayout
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CouponCdkeyTest {
    @get:Rule
    val host = AppHost(loggedIn = true)
    /**
     * Read again at each use; single() fails the test unless exactly one server user has id 7.
     */
    private val user get() = host.server.users.single { it.id == "7" }
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds the next intent the given activity started into a set-up activity of the class that
     * intent names; each call consumes one started intent, so calls must follow the taps in order,
     * and the unchecked cast only fails where the result is used.
     */
    private fun <T : Activity> next(a: Activity): T {
        val i = shadowOf(a).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(i.component!!.className) as Class<T>, i).setup().get()
    }

    /**
     * Measures the list and lays it out in a 1000 by 2000 box so view holders exist; before a
     * layout, findViewHolderForAdapterPosition returns null.
     */
    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.mycdkey_recycler).apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    private fun pickScreenshot(): GetCouponsActivity {
        // An 800 by 1200 JPEG written to the cache dir is the picture the gallery returns; its
        // width of 800 is what the upload check compares against.
        val shot = File(app.cacheDir, "shot.jpg").apply { outputStream().use { Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // Both storage permissions are granted before the tap that opens the gallery.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val a = Robolectric.buildActivity(GetCouponsActivity::class.java).setup().get()
        // PictureSelector drops a tap within 600 ms of its last one, a time kept in a static that outlives each test
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, SystemClock.elapsedRealtime() - 600)
        // The upload tap starts the gallery activity that next reads.
        a.findViewById<View>(R.id.cl_upload_image).performClick()
        // the gallery, played: the screenshot picked and confirmed
        val gallery = next<FragmentActivity>(a)
        (gallery.supportFragmentManager.fragments[0] as PictureCommonFragment).confirmSelect(LocalMedia.generateLocalMedia(app, shot.absolutePath), false)
        // Completing the selection hands the picked file back to GetCouponsActivity, whose upload
        // the tests then wait on.
        gallery.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
        return a
    }

    @Test
    fun screenshotIsUploadedAndTheCouponClaimed() {
        val a = pickScreenshot()
        val send = a.findViewById<HomeTitleLayout>(R.id.home_title).rightTextView!!
        // Waits until the title's right text turns unclickable before an account is typed.
        waitFor { !send.isClickable }
        assertFalse(send.isClickable) // an empty account keeps "submit" off
        a.findViewById<EditText>(R.id.et_enter_account).setText("me@store")
        assertTrue(send.isClickable)
        // The server keeps uploads under its uploads folder by bucket and key, and the key ends in
        // the activity's localUrlName, the same name the coupon URL below uses.
        val uploaded = host.server.uploads.resolve("bucket/daysmatter/upload/" + a.localUrlName).toFile()
        // A width under 800 shows the picture was shrunk before it was sent, not uploaded as
        // picked.
        assertTrue(BitmapFactory.decodeFile(uploaded.path).width < 800)
        send.performClick()
        waitFor { a.isFinishing }
        // The coupon stored on user 7 is the public URL of that same uploaded key.
        assertEquals("https://bucket.example/daysmatter/upload/" + a.localUrlName, user.coupon)
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedUploadIsToldAndKeepsSendOff() {
        host.server.uploads.resolve("bucket").toFile().writeText("") // a file where the bucket's folder goes: the upload fails
        val a = pickScreenshot()
        // Waits for any toast, then checks that it is the failure message.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.et_enter_account).setText("me@store")
        // Even with an account typed, submit stays off because no upload succeeded.
        assertFalse(a.findViewById<HomeTitleLayout>(R.id.home_title).rightTextView!!.isClickable)
    }

    @Test
    fun aKeyIsRefused() {
        val a = Robolectric.buildActivity(CDkeyActivity::class.java).setup().get()
        val redeem = a.findViewById<TextView>(R.id.cdkey_btn_cdkey)
        assertFalse(redeem.isEnabled) // an empty field keeps "redeem" off
        a.findViewById<EditText>(R.id.cdkey_edt_cdkeycontent).setText("ABCD-1234")
        // The typed code is sent, and the refusal comes back as a toast.
        redeem.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("兑换码无效或已被使用", ShadowToast.getTextOfLatestToast())
        // The field keeps the refused code rather than clearing it.
        assertEquals("ABCD-1234", a.findViewById<EditText>(R.id.cdkey_edt_cdkeycontent).text.toString())
    }

    @Test
    fun myKeysCountedListedAndCopied() {
        // Builds a key in the JSON shape the server returns, where is_used 1 marks a used key and
        // type groups keys.
        fun key(code: String, type: Int, used: Int) = JsonObject().apply {
            addProperty("code", code); addProperty("type", type); addProperty("type_name", "终身版$type"); addProperty("is_used", used)
            addProperty("update_time", "2026-03-04 05:06:07")
        }
        // Three unused keys (K1 and K2 of type 2, K3 of type 3) and one used key, K4 of type 2.
        user.cdkeys.addAll(listOf(key("K1", 2, 0), key("K2", 2, 0), key("K3", 3, 0), key("K4", 2, 1)))
        val mine = Robolectric.buildActivity(CDkeyActivity::class.java).setup().get().let {
            it.findViewById<View>(R.id.cdkey_txt_mycdkey).performClick(); next<MyCDkeyActivity>(it)
        }
        waitFor { mine.cdkeyAdapter.data.isNotEmpty() }
        // The count 3 covers the unused keys of both types; K4, being used, is left out.
        assertEquals("3", mine.findViewById<TextView>(R.id.cdkey_code_count).text.toString())
        // Row 0 is the type-2 group; tapping it opens the list of that type's unused keys.
        list(mine).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val unused = next<CDkeyListActivity>(mine)
        waitFor { unused.cdkeyAdapter.data.isNotEmpty() }
        assertEquals(listOf("K1", "K2"), unused.cdkeyAdapter.data.map { it.code })
        // The copy button on row 1 puts that row's code, K2, on the clipboard.
        list(unused).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_mycdkey_txt_copycode).performClick()
        assertEquals("K2", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        // The used-keys entry opens a second list, which shows K4 only.
        mine.findViewById<View>(R.id.mycdkey_txt_cdkeyed).performClick()
        val used = next<CDkeyListActivity>(mine)
        waitFor { used.cdkeyAdapter.data.isNotEmpty() }
        val row = list(used).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("K4", row.findViewById<TextView>(R.id.item_mycdkey_txt_cdkeycode).text.toString())
        // The update time 2026-03-04 05:06:07 shows as 2026.03.04 05:06: dots replace dashes and
        // the seconds are dropped.
        assertEquals("2026.03.04 05:06", row.findViewById<TextView>(R.id.item_mycdkey_txt_copyed_time).text.toString())
    }

    @Test
    fun aRowReusedForAnUnusedKeyIsNotStruckThrough() {
        fun key(code: String, used: Int) = MyCDkeyBean().apply { this.code = code; is_used = used; update_time = "2026-03-04 05:06:07" }
        // A used K4 followed by an unused K1; one holder is bound to both rows in turn, as
        // RecyclerView reuses a row.
        val adapter = MyCDkeyAdapter(2).apply { setList(listOf(key("K4", 1), key("K1", 0))) }
        val rv = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); this.adapter = adapter }
        val holder = adapter.onCreateViewHolder(rv, 0)
        val code = holder.itemView.findViewById<TextView>(R.id.item_mycdkey_txt_cdkeycode)
        adapter.onBindViewHolder(holder, 0)
        // Binding the used key sets the strike-through flag on its code.
        assertTrue(code.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        adapter.onBindViewHolder(holder, 1)
        // Binding the unused key into the same holder must clear the flag, not merely leave it
        // untouched.
        assertEquals(0, code.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
    }
}
