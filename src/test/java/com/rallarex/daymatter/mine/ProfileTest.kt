/*
 * Checks the profile screen: the account fields it shows, the screens its rows open, and saving an
 * avatar and a nickname to the fake server that AppHost holds. pickAvatar plays the whole avatar
 * path by hand: the photo dialog, the PictureSelector gallery, then uCrop, whose result is handed
 * back to the gallery. The tests then wait until user 7's cover changes and read the uploaded file
 * from the server's folder.
 */
package com.rallarex.daymatter.mine

import com.rallarex.daymatter.waitFor
import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.AppUtils
import app.picker.PhotoPickerDialog
import app.util.UserPreferences
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.rallarex.basecomponent.view.LoadingDialog
import com.rallarex.daymatter.AppHost
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.activity.CancellationActivity
import com.rallarex.daymatter.mine.activity.ChangePhoneActivity
import com.rallarex.daymatter.mine.activity.UserInfoActivity
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val host = AppHost(loggedIn = true)
    private val user get() = host.server.users.single { it.id == "7" }
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Class name of the next started activity, or null when there is none; each call consumes one
     * intent.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity.component?.className

    /** The avatar through the photo dialog (opened by the head tap unless told): the gallery (played) picks a w x h picture, uCrop squares it. */
    private fun pickAvatar(a: UserInfoActivity, w: Int, h: Int, open: () -> Unit = { a.findViewById<View>(R.id.userinfo_img_head).performClick() }) {
        // The width goes into the file name, so pictures of 600, 300 and 200 wide do not overwrite
        // one another.
        val pic = File(app.cacheDir, "pic$w.jpg").apply { outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // PictureSelector drops a tap within 600 ms of its last one, a time kept in a static that outlives each test
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, SystemClock.elapsedRealtime() - 600)
        // Grants media read access before the album is opened.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        open()
        (ShadowDialog.getLatestDialog() as PhotoPickerDialog).findViewById<View>(R.id.tv_album).performClick()
        // The album tap starts the gallery activity, built below from its intent.
        val gi = shadowOf(a).nextStartedActivity
        val gallery = Robolectric.buildActivity(Class.forName(gi.component!!.className) as Class<FragmentActivity>, gi).setup().get()
        (gallery.supportFragmentManager.fragments[0] as PictureCommonFragment).confirmSelect(LocalMedia.generateLocalMedia(app, pic.path), false)
        gallery.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
        // Runs the gallery's posted work, so the crop intent has been started before it is read.
        ShadowLooper.idleMainLooper()
        val ci = shadowOf(gallery).nextStartedActivity
        val crop = Robolectric.buildActivity(UCropActivity::class.java, ci).setup().get()
        // The crop screen's result code and intent are delivered back to the gallery that started
        // it.
        shadowOf(gallery).receiveResult(ci, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    @Test
    fun profileShowsTheAccountAndSavesAvatarAndNickname() {
        // A VIP end of 2030-01-02 03:04:05 shows as its date part, 2030-01-02.
        UserPreferences.setVipEndDate("2030-01-02 03:04:05")
        val a = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        fun text(id: Int) = a.findViewById<TextView>(id).text.toString()
        // Expected: nickname u, the phone masked by AppUtils, the WeChat binding text, and the VIP
        // date in the uid field.
        assertEquals(listOf("u", AppUtils.maskPhone("13800001111"), "绑定", "2030-01-02"),
            listOf(text(R.id.userinfo_txt_nickname), text(R.id.userinfo_txt_mobilenum), text(R.id.userinfo_txt_isbindwx), text(R.id.userinfo_txt_uid)))
        a.findViewById<View>(R.id.userinfo_group_mobilenum).performClick()
        assertEquals(ChangePhoneActivity::class.java.name, started(a))
        a.findViewById<View>(R.id.userinfo_txt_cancellation).performClick()
        assertEquals(CancellationActivity::class.java.name, started(a))

        pickAvatar(a, 600, 400)
        // A loading dialog shows while the avatar is being saved.
        assertTrue(ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing })
        waitFor { user.cover.isNotEmpty() }
        // The cover URL without its bucket host is the key, which is found on disk under bucket/.
        val key = user.cover.removePrefix("https://bucket.example/")
        // A 600 by 400 picture comes out square after cropping.
        BitmapFactory.decodeFile(host.server.uploads.resolve("bucket/$key").toString()).let { assertEquals(it.width, it.height) }
        assertEquals(user.cover, UserPreferences.getHeadImgUrl())
        // The loading dialog is gone once the save has finished.
        assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing })

        a.findViewById<EditText>(R.id.userinfo_txt_nickname).setText("新名字")
        // Leaving the screen saves the edited nickname; the screen finishes after that.
        a.onBackPressed()
        waitFor { a.isFinishing }
        assertEquals("新名字", user.nickname)
    }

    @Test
    fun aSecondAvatarIsSavedToo() {
        val a = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        pickAvatar(a, 600, 400)
        waitFor { user.cover.isNotEmpty() }
        val first = user.cover
        // A second, different picture must change the cover again, not be skipped.
        pickAvatar(a, 300, 500)
        waitFor { user.cover != first }
        assertNotEquals(first, user.cover)
        assertEquals(user.cover, UserPreferences.getHeadImgUrl())
        // the same dialog shown again as it is, with no head tap, saves a third
        val second = user.cover
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<PhotoPickerDialog>().last()
        // open only shows the kept dialog again instead of tapping the head.
        pickAvatar(a, 200, 300) { dialog.show() }
        waitFor { user.cover != second }
        assertNotEquals(second, user.cover)
    }
}
