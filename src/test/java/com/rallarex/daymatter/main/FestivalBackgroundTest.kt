/*
 * Covers three background-related flows. The festival picker marks festivals already added or
 * VIP-locked and adds the ones the user picks, both locally and on the `AppHost` server. The
 * background picker sends non-VIP users to the VIP screen for pictures but returns a chosen colour
 * to `NewEventActivity`. A VIP can upload an own photo, which arrives upright, and opening the
 * picker empties Glide's memory cache. Helpers run database reads off the test thread and lay out
 * lists before tapping.
 */
package com.rallarex.daymatter.main

import com.rallarex.daymatter.waitFor
import com.rallarex.daymatter.AppHost
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.UserPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.signature.ObjectKey
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.main.adapter.FestivalAdapter
import com.rallarex.daymatter.main.bean.EventBgBean
import com.rallarex.daymatter.main.dialog.AddFestivalDialog
import com.rallarex.daymatter.main.ui.CreateFestivalActivity
import com.rallarex.daymatter.main.ui.NewEventActivity
import com.rallarex.daymatter.main.ui.SelectBackgroundActivity
import com.rallarex.daymatter.mine.activity.BuyVIPActivity
import com.rallarex.daymatter.mine.dialog.UnlockDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FestivalBackgroundTest {
    @get:Rule
    val host = AppHost(loggedIn = true)

    /**
     * Runs `block` on a new single-thread executor and blocks until it returns, so the result or
     * exception reaches the test thread.
     */
    private fun <T> db(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()
    private fun events() = db { DaysDataBase.getInstance().daysDao().selectDaysEventAll() }

    /**
     * Measures and lays out the list at exactly 900×2500 so RecyclerView binds holders for the
     * rows that fit. It then clicks the row and runs the main looper to handle work posted by the
     * click. A position outside the laid-out rows has no holder, and the `!!` fails.
     */
    private fun tap(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 900, 2500)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun festivalsFromTheServerAreMarkedAddedOrLocked() {
        // A local event that already carries `fest-0101` makes the festival list mark that entry
        // as added.
        db { DaysDataBase.getInstance().daysDao().insert(DaysTb(title = "元旦", fest_uuid = "fest-0101")) }
        val screen = Robolectric.buildActivity(CreateFestivalActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.festival_list)
        val festivals = (list.adapter as FestivalAdapter).data
        waitFor { festivals.isNotEmpty() }
        // The first two server festivals come back with only the first marked added.
        assertEquals(listOf("元旦" to true, "春节" to false), festivals.take(2).map { it.title to it.isAdded })
        tap(list, 1)
        waitFor { ShadowDialog.getLatestDialog() is AddFestivalDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.add_festival).performClick()
        // Two local events means the seeded one plus the new one. The server has only one event
        // because the seeded row was never uploaded.
        waitFor { events().size == 2 && host.server.users[0].events.size == 1 }
        val spring = events().single { it.fest_uuid == "fest-spring" }
        // A festival is saved with `recurrence_rule` 1.
        assertEquals("春节" to 1, spring.title to spring.recurrence_rule)
        assertEquals(setOf(spring.event_uuid), host.server.users[0].events.keys)
        // For a non-VIP, tapping the first `need_vip` festival opens `UnlockDialog` rather than
        // the add dialog.
        val vipOnly = festivals.indexOfFirst { it.need_vip == 1 }
        tap(list, vipOnly)
        assertTrue(ShadowDialog.getLatestDialog() is UnlockDialog)

        // For a VIP the server unlocks every festival.
        host.server.users[0].vipType = 2
        // VIP type 2 is set on both the server user and the local preference before the new screen
        // loads.
        UserPreferences.setVipType(2)
        val vipList = Robolectric.buildActivity(CreateFestivalActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.festival_list)
        waitFor { (vipList.adapter as FestivalAdapter).data.isNotEmpty() }
        tap(vipList, vipOnly)
        // With VIP set, the same row shows no lock and opens the add dialog.
        assertEquals(View.GONE, vipList.findViewHolderForAdapterPosition(vipOnly)!!.itemView.findViewById<View>(R.id.ic_lock).visibility)
        waitFor { ShadowDialog.getLatestDialog() is AddFestivalDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.add_festival).performClick()
        // Three local events and two server events, because the seeded one stays local.
        waitFor { events().size == 3 && host.server.users[0].events.size == 2 }
        val added = events().single { it.fest_uuid == festivals[vipOnly].fest_uuid }
        assertTrue(added.event_uuid in host.server.users[0].events.keys)
    }

    @Test
    fun pictureNeedsVipAndAColourComesBackToTheEvent() {
        // `NewEventActivity` receives an event `a` that is not yet in the database.
        val event = Robolectric.buildActivity(NewEventActivity::class.java, Intent()
            .putExtra("key_days_tb", DaysTb("a", title = "生日", belong_date = "2030-01-01"))).setup().get()
        event.findViewById<View>(R.id.bt_change_bg).performClick()
        // Captured so the picker is built from its intent and can answer it.
        val request = shadowOf(event).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectBackgroundActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // Position 13 is a picture this non-VIP user cannot take, so the tap opens
        // `BuyVIPActivity`. Position 2 is then a selectable colour.
        tap(list, 13)
        assertEquals(BuyVIPActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
        tap(list, 2)
        picker.findViewById<HomeTitleLayout>(R.id.home_title).rightTextView!!.performClick()
        // Delivers the picker's result to the event screen as the platform would.
        shadowOf(event).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        event.findViewById<HomeTitleLayout>(R.id.home_title).rightTextView!!.performClick()
        waitFor { events().isNotEmpty() }
        // The stored value is `#RRGGBB`: masking with 0xFFFFFF drops alpha, and `%06X` keeps
        // leading zeros. For example, 0xFF00A0B0 gives `#00A0B0`.
        assertEquals(String.format("#%06X", event.getColor(R.color.scooter) and 0xFFFFFF), events().single().bg_value)
        waitFor { "a" in host.server.users[0].events.keys } // the upload lands on this test's server, not the next one's
    }

    @Test
    fun vipUploadsAPictureOfTheirOwn() {
        // VIP status and storage permissions are what the picker checks before it offers an own
        // photo.
        UserPreferences.setVipType(2)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picker = Robolectric.buildActivity(SelectBackgroundActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the gallery's double-tap guard
        tap(picker.findViewById(R.id.recycler_view), 0)
        // A 400×300 JPEG written to a temp file serves as the chosen photo.
        val photo = File.createTempFile("photo", ".jpg").apply {
            outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Calls the selector library's result callback directly, as if the user had picked this
        // file in the gallery.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = photo.path }))
        picker.findViewById<HomeTitleLayout>(R.id.home_title).rightTextView!!.performClick()
        val bean = shadowOf(picker).resultIntent.getParcelableExtra<EventBgBean>("key_event_bg_bean")!!
        // Type 3 marks an own-picture background in the returned bean.
        assertEquals(3, bean.bgType)
        // The upload name is UUID-shaped: 36 characters of hex and dashes, then `.jpg`.
        assertTrue(bean.picName.matches(Regex("[0-9a-f-]{36}\\.jpg")))
        // Uploads are written under the server's `uploads` folder at `bucket/daysmatter/upload/`
        // plus the name.
        val uploaded = host.server.uploads.resolve("bucket/daysmatter/upload/" + bean.picName)
        waitFor { Files.exists(uploaded) }
        assertTrue(Files.size(uploaded) > 0)

        // a camera photo stored sideways (1000x600, EXIF 90) comes out upright, cropped to the upright screen
        val again = Robolectric.buildActivity(SelectBackgroundActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(again.findViewById(R.id.recycler_view), 0)
        // The same temp file is overwritten with a wide 1000×600 image, and an EXIF rotation of 90
        // degrees is saved on it.
        photo.outputStream().use { Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = photo.path }))
        again.findViewById<HomeTitleLayout>(R.id.home_title).rightTextView!!.performClick()
        val upright = host.server.uploads.resolve("bucket/daysmatter/upload/" + shadowOf(again).resultIntent.getParcelableExtra<EventBgBean>("key_event_bg_bean")!!.picName)
        waitFor { Files.exists(upright) && Files.size(upright) > 0 }
        // `inJustDecodeBounds` reads only the size. A height greater than the width shows the
        // stored picture came out upright.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(upright.toString(), it) }
        assertTrue("${size.outWidth}x${size.outHeight}", size.outHeight > size.outWidth)
    }

    @Test
    fun thePickerClearsGlidesMemoryCache() {
        // A 1 MiB cache (1 shl 20 = 1,048,576 bytes) is installed as Glide's memory cache before
        // the picker opens.
        val memory = LruResourceCache(1L shl 20)
        Glide.init(RuntimeEnvironment.getApplication(), GlideBuilder().setMemoryCache(memory))
        // A 10-byte entry makes the cache size non-zero, so clearing it can be seen.
        memory.put(ObjectKey("k"), BytesResource(ByteArray(10)))
        Robolectric.buildActivity(SelectBackgroundActivity::class.java).setup()
        waitFor { memory.currentSize == 0L }
        assertEquals(0L, memory.currentSize)
    }
}
