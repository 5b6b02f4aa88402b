/*
 * Tests the settings pages: the theme chooser, the about page, saving the contact QR picture, and
 * the feedback web page. The theme test changes AppCompat's static default night mode and the
 * device qualifiers, so it restores follow-system in finally. The contact tests give the gallery's
 * first new entry a registered output stream, either to see what is written or to make the write
 * fail. The feedback test swaps in a WebView shadow that stores the POST in the companion's posted
 * field.
 */
package com.rallarex.daymatter.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.AppPrefs
import com.rallarex.basecomponent.login.activity.WebViewActivity
import com.rallarex.daymatter.AppHost
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.activity.AboutActivity
import com.rallarex.daymatter.mine.activity.ContactUsActivity
import com.rallarex.daymatter.mine.activity.FeedActivity
import com.rallarex.daymatter.mine.activity.ThemeChangeActivity
import com.rallarex.daymatter.myview.HomeTitleLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    companion object {
        /**
         * Kept in the companion so the shadow class, which holds no reference to the test, can
         * store into it.
         */
        var posted: String? = null
    }

    @get:Rule
    val host = AppHost(loggedIn = true)

    @Test
    fun themeChoiceIsAppliedKeptAndDarkensThePage() {
        try {
            // Starts with night mode off, so the screen opens marking the light theme.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            val screen = Robolectric.buildActivity(ThemeChangeActivity::class.java).setup().get()
            // applying with no row chosen keeps the mode the screen marks
            screen.findViewById<HomeTitleLayout>(R.id.title_layout).rightTextView!!.performClick()
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
            // back to the mode the screen opened in, after a switch that kept the screen
            screen.findViewById<View>(R.id.theme_system).performClick()
            screen.findViewById<View>(R.id.theme_light).performClick()
            // After choosing system and then light, both the mode and the stored choice are back
            // to NO.
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO to AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode() to AppPrefs.chooseThemeType)
            // A page is light, and dark in night mode: here the system's, followed, as a switch through AppCompat
            // would also recreate the screens of earlier tests.
            fun pageBackground() = (Robolectric.buildActivity(AboutActivity::class.java).setup().get().window.decorView.background as ColorDrawable).color
            val light = pageBackground()
            screen.findViewById<View>(R.id.theme_system).performClick()
            // Switches the device to night, which the system-following page then takes up.
            RuntimeEnvironment.setQualifiers("+night")
            val dark = pageBackground()
            // Light means luminance above 0.8 and dark means below 0.1; the message shows both
            // colours in hex.
            assertTrue("light ${Integer.toHexString(light)}, dark ${Integer.toHexString(dark)}", Color.luminance(light) > 0.8f && Color.luminance(dark) < 0.1f)
            screen.findViewById<View>(R.id.theme_dark).performClick()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // Resetting the mode and running the application's onCreate again shows that the
            // stored dark choice is applied at startup.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            RuntimeEnvironment.getApplication().onCreate()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            // Restores the static night mode even when an assertion fails, so it does not carry
            // into other tests.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun aboutShowsVersionAndOpensAgreementAndPrivacy() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("V1.0.7", about.findViewById<TextView>(R.id.about_txt_version).text.toString())
        // Each tap is followed by a read of its started intent, so opened holds the two intents in
        // tap order.
        val opened = listOf(R.id.setting_linear_useragreement, R.id.setting_linear_privacystatement).map {
            about.findViewById<View>(it).performClick()
            shadowOf(about).nextStartedActivity
        }
        assertEquals(listOf(WebViewActivity::class.java.name), opened.map { it.component!!.className }.distinct())
        assertEquals(listOf("https://www.vendor.example/1days-vip.html", "https://www.vendor.example/1days-privacy.html"),
            opened.map { it.getStringExtra("webviewloadUrl") })
    }

    @Test
    fun contactUsSavesTheQrPictureToTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE")
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        // Runs the work posted while the screen opened before the save tap.
        ShadowLooper.idleMainLooper()
        // the gallery's first entry takes the picture
        val picture = ByteArrayOutputStream()
        shadowOf(contact.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), picture)
        contact.findViewById<View>(R.id.feedback_txt_saveerweima).performClick()
        // Exactly one gallery row is inserted, and its display name ends in .jpg.
        val saved = shadowOf(contact.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertTrue(saved.contentValues.getAsString("_display_name").endsWith(".jpg"))
        // Bytes written to the registered stream show the picture itself was saved.
        assertTrue(picture.size() > 0)
        assertEquals("保存成功，请到相册里打开", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun contactUsSaysSoWhenTheGalleryCannotBeWritten() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE")
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // the gallery's storage is full: writing the new entry fails
        shadowOf(contact.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"),
            object : OutputStream() { override fun write(b: Int) = throw IOException("No space left on device") })
        // Every write throws, so the save has to report failure.
        contact.findViewById<View>(R.id.feedback_txt_saveerweima).performClick()
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast())
    }

    /** Robolectric's WebView drops a POST: this one keeps what was posted. */
    @Implements(WebView::class)
    class PostedWebView : ShadowWebView() {
        @Implementation
        fun postUrl(url: String, data: ByteArray) {
            // Stores the URL and the body joined by a question mark, the form the test compares
            // against.
            posted = url + "?" + String(data)
        }
    }

    @Test
    @Config(shadows = [PostedWebView::class])
    fun feedbackPostsTheUserAndAttachesAPicture() {
        val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        val web = shadowOf(feed.findViewById<WebView>(R.id.webview))
        // The page is posted with nickname u, an empty avatar and openid 7, the logged-in account.
        assertEquals("https://support.qq.com/product/YOUR_PRODUCT_ID?nickname=u&avatar=&openid=7", posted)
        var picked: Uri? = null
        // Asks the page's chrome client for an image chooser, with a callback that records the Uri
        // it gets.
        web.webChromeClient.openFileChooser({ picked = it }, "image/*", "")
        val chooser = shadowOf(feed).nextStartedActivityForResult
        val pic = Uri.parse("content://media/external/images/1")
        // Returning RESULT_OK with the picture's Uri must pass that Uri to the callback.
        shadowOf(feed).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(pic))
        assertEquals(pic, picked)
    }
}
