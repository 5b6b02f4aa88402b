/*
 * Covers creating an event from the home screen and the event limit without VIP. Tapping main_more
 * only queues an intent, so the test builds NewEventActivity from that captured intent itself. The
 * save button must stay disabled until a date is picked and a name entered. After saving, the
 * event is checked in the database and in a freshly built home screen's list. The second test
 * stores ten events first and expects UnlockDialog with no activity started. db() runs a block on
 * a separate thread and returns its result.
 */
package com.rallarex.daymatter.main

import com.rallarex.daymatter.waitFor
import com.rallarex.daymatter.AppHost
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.rallarex.daymatter.MainActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.main.adapter.MainEventAdapter
import com.rallarex.daymatter.main.ui.NewEventActivity
import com.rallarex.daymatter.mine.dialog.UnlockDialog
import com.rallarex.daymatter.myview.HomeTitleLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class NewEventActivityTest {
    @get:Rule
    val host = AppHost(loggedIn = true)
    private val server get() = host.server

    /**
     * Runs the block on a fresh single-thread executor and blocks until it returns, so database
     * work happens off the test's main thread.
     */
    private fun <T> db(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun newEventIsSavedAndShownOnHome() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.main_more).performClick()
        var intent: android.content.Intent? = null
        // The lambda reassigns intent on each poll because nextStartedActivity stays null until
        // the start has happened.
        waitFor { intent = shadowOf(home).nextStartedActivity; intent != null }
        val screen = Robolectric.buildActivity(NewEventActivity::class.java, intent).setup().get()
        val save = screen.findViewById<HomeTitleLayout>(R.id.home_title).rightTextView!!
        // With neither date nor name set, save starts disabled.
        assertFalse(save.isEnabled)
        screen.findViewById<View>(R.id.cl_select_date).performClick()
        // Runs the main looper so the date picker is showing before its tv_ok is looked up.
        ShadowLooper.idleMainLooper()
        (screen.window.decorView.findViewById<View>(R.id.tv_ok) ?: ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok)).performClick()
        screen.findViewById<EditText>(R.id.et_day_name).setText("生日")
        // Save becomes enabled only once both the date and the name are set.
        assertTrue(save.isEnabled)
        save.performClick()
        // The screen finishing is the sign that the save went through.
        waitFor { screen.isFinishing }
        assertEquals(listOf("生日"), db { DaysDataBase.getInstance().daysDao().selectDaysEventAll() }.map { it.title })
        val shown = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val events = (shown.findViewById<RecyclerView>(R.id.main_event_recycler).adapter as MainEventAdapter).data
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("生日"), events.map { it.title })
    }

    @Test
    fun eleventhEventWithoutVipOpensUnlock() {
        // Ten stored events make the next one the eleventh.
        db { (1..10).forEach { DaysDataBase.getInstance().daysDao().insert(DaysTb("e$it", title = "d$it", belong_date = "2030-01-01")) } }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.main_more).performClick()
        waitFor { ShadowDialog.getLatestDialog() is UnlockDialog }
        assertTrue(ShadowDialog.getLatestDialog() is UnlockDialog)
        // The unlock dialog replaces the editor: no activity was started.
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }
}
