/*
 * Checks two-way sync against the fake server held by AppHost. The push test makes local adds, an
 * update, a delete and an order change through the Db*Tool helpers, then polls until the server's
 * events map and orderBy reflect the final state. The pull test seeds the server with an event
 * that was deleted and later rewritten, and expects building MainActivity to apply the deletes
 * before the inserts. The last test checks the time-zone upload, the forced update dialog and its
 * download link, and the other-apps list on the home screen. user reads the server's first user on
 * every access.
 */
package com.rallarex.daymatter.main

import com.rallarex.daymatter.waitFor
import com.rallarex.daymatter.AppHost
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppPrefs
import app.util.UserPreferences
import com.google.gson.JsonObject
import com.rallarex.daymatter.MainActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.db.tool.DbAddTool
import com.rallarex.daymatter.db.tool.DbDeleteTool
import com.rallarex.daymatter.db.tool.DbUpdateTool
import com.rallarex.daymatter.main.dialog.AppUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.TimeZone
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    @get:Rule
    val host = AppHost(loggedIn = true)
    private val user get() = host.server.users[0]

    /**
     * Runs the block on a fresh single-thread executor and returns its result once it finishes.
     */
    private fun <T> db(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun addChangeDeleteAndOrderLandInTheServer() {
        val a = DaysTb("a", title = "生日", belong_date = "2030-01-01")
        // All steps run in this order in one block; the server must end up with "a" renamed and
        // "b" gone, not with the intermediate states.
        db {
            DbAddTool.addDaysEvent(a)
            DbAddTool.addDaysEvent(DaysTb("b", title = "考试", belong_date = "2030-02-01"))
            DbUpdateTool.updateDaysEvent(a.copy(title = "纪念日"))
            DbDeleteTool.deleteDays(DaysTb("b"))
            AppPrefs.setDaysOrderAndUpload("a", true)
        }
        // The uploads finish asynchronously, so poll until all three outcomes are visible
        // together.
        waitFor { user.orderBy != null && user.events.keys == setOf("a") && user.events["a"]!!.get("title").asString == "纪念日" }
        assertEquals(setOf("a"), user.events.keys)
        assertEquals("纪念日", user.events["a"]!!.get("title").asString)
        assertEquals("a", user.orderBy)
    }

    @Test
    fun pullAppliesDeletesBeforeInserts() {
        db { listOf("a", "b").forEach { DaysDataBase.getInstance().daysDao().insert(DaysTb(it, title = "旧", belong_date = "2030-01-01")) } }
        // The server holds "a" deleted, and "b" deleted and then written again.
        user.events["b"] = JsonObject().apply { addProperty("event_uuid", "b"); addProperty("title", "新"); addProperty("belong_date", "2030-01-01") }
        // Deleted and changed keys are the uuid with an "e" prefix. "eb" was changed at 2, after
        // its deletion at 1, so "b" must survive with the server's title.
        user.deleted.putAll(mapOf("ea" to 1L, "eb" to 1L))
        user.changed["eb"] = 2L
        user.orderBy = "b"
        // Building the home screen starts the pull; no reference to the activity is needed.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The pull is done once it has stored its last time.
        waitFor { AppPrefs.getPullDataLastTime() != "" }
        // "a" is removed, and "b" is replaced by the server copy titled "新" instead of being
        // deleted after the insert.
        assertEquals(listOf("b" to "新"), db { DaysDataBase.getInstance().daysDao().selectDaysEventAll() }.map { it.event_uuid to it.title })
        assertEquals("0", AppPrefs.getPullDataLastTime())
        // The pulled order replaces the local one.
        assertEquals("b", AppPrefs.getDaysOrder())
    }

    @Test
    fun homeSavesZoneOffersForcedUpdateAndListsOtherApps() {
        // The server advertises version 9.0.0 with is_force set to "1".
        host.server.version.addProperty("version", "9.0.0")
        host.server.version.addProperty("is_force", "1")
        UserPreferences.setAuditStatus(true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both the zone upload and the update dialog happen asynchronously after the home screen
        // starts.
        waitFor { user.zone != null && ShadowDialog.getLatestDialog() is AppUpdateDialog }
        assertEquals(TimeZone.getDefault().id, user.zone)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("V9.0.0", dialog.findViewById<TextView>(R.id.dialog_appupdate_txt_updatevision).text.toString())
        // For a forced update the close button is hidden, so the dialog cannot be dismissed.
        assertFalse(dialog.findViewById<android.view.View>(R.id.dialog_appupdate_img_close).isShown)
        dialog.findViewById<TextView>(R.id.dialog_appupdate_txt_update).performClick()
        // no app store on this device: the download link alone, no market:// intent that nothing handles
        assertEquals(listOf("https://download.example/app-1.0.7.apk"), generateSequence { shadowOf(home).nextStartedActivity }.map { it.dataString }.toList())
        val apps = home.findViewById<RecyclerView>(R.id.rv_other_app)
        // The other-apps list fills asynchronously; two entries are expected from the fake server.
        waitFor { apps.adapter?.itemCount == 2 }
        assertEquals(2, apps.adapter?.itemCount)
    }
}
