/*
 * Drives `WelcomeActivity` through its three start paths. On a first run the consent dialog
 * appears: agreeing stores consent and moves on to `LoginMainActivity`, while quitting finishes
 * with nothing stored. With a stored user, the app goes to `MainActivity`, which lists the events
 * saved in `DaysDataBase`. Each test reads the next started activity through `nextStarted` rather
 * than starting it.
 */
package com.rallarex.daymatter

import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.UserPreferences
import com.google.gson.Gson
import com.rallarex.basecomponent.login.bean.UserInformationModel
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.login.LoginMainActivity
import com.rallarex.daymatter.main.adapter.MainEventAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    @Before
    fun setUp() {
        // Gives each test a fixed `ANDROID_ID` value before any activity is built.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
    }

    /**
     * Advances the main looper by one second of fake time so delayed navigation fires. It then
     * pops the next started activity and returns its class name, or null if nothing was started.
     */
    private fun nextStarted(activity: WelcomeActivity): String? {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun firstRunAgreeStoresConsentAndOpensLogin() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // No stored consent exists in a fresh test, so the first launch shows the dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.dialog_appused_agree).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(UserPreferences.isUsedDialogShown())
        assertEquals(LoginMainActivity::class.java.name, nextStarted(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstRunQuitFinishes() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_appused_quit).performClick()
        assertTrue(activity.isFinishing)
        // Quitting leaves the consent flag unset and starts nothing.
        assertFalse(UserPreferences.isUsedDialogShown())
        assertEquals(null, nextStarted(activity))
    }

    @Test
    fun loggedInUserLandsOnHomeWithTheStoredEvents() {
        // A stored user with a `session_id` makes the welcome screen route to `MainActivity`
        // instead of login.
        UserPreferences.saveUserInfo(Gson().fromJson("""{"id":"7","mobile":"13800001111","nickname":"用户1111","session_id":"s"}""", UserInformationModel::class.java))
        // Cleared so the list below can hold only the single inserted event.
        DaysDataBase.getInstance().clearDataBase()
        // The insert runs on its own thread and `get()` blocks until it is done, so the row exists
        // before either screen opens.
        Executors.newSingleThreadExecutor().submit {
            DaysDataBase.getInstance().daysDao().insert(DaysTb("e1", title = "生日", belong_date = "2030-01-01"))
        }.get()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(welcome))
        // `MainActivity` is built separately because Robolectric records the start but does not
        // launch the target.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val events = (home.findViewById<RecyclerView>(R.id.main_event_recycler).adapter as MainEventAdapter).data
        // The list is read on RxJava's io thread and handed to the main looper.
        repeat(40) { if (events.isEmpty()) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        // After at most 40 rounds of 50 ms (about two seconds), the adapter must hold exactly the
        // one stored title.
        assertEquals(listOf("生日"), events.map { it.title })
    }
}
