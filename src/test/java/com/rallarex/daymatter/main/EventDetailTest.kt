/*
 * Exercises `DaysDetailActivity` for a signed-in user. It covers what the screen shows and how
 * taps cycle the countdown, opening from a push, a home widget or a bare event id, editing and
 * deleting through `NewEventActivity`, deleting a festival, and sharing the poster. Database work
 * goes through `db`, which runs off the test thread. Edits must reach both the local `daysDao` and
 * the event map that the `AppHost` server keeps for its first user. The event falls one year and
 * ten days from today, so each countdown view has non-zero parts to check.
 */
package com.rallarex.daymatter.main

import com.rallarex.daymatter.waitFor
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.AppPrefs
import com.rallarex.basecomponent.tool.LunarCalendar
import com.rallarex.daymatter.AppHost
import com.rallarex.daymatter.R
import com.rallarex.daymatter.days.DaysDetailActivity
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.jpush.PushMessageReceiver
import com.rallarex.daymatter.main.ui.NewEventActivity
import com.rallarex.daymatter.main.widget.SingleEventWidget
import com.rallarex.daymatter.myview.HomeTitleLayout
import cn.jpush.android.service.JPushMessageReceiver
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class EventDetailTest {
    @get:Rule
    val host = AppHost(loggedIn = true)
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each access through the database singleton, not cached in a field.
     */
    private val dao get() = DaysDataBase.getInstance().daysDao()

    /**
     * Runs `block` on a new single-thread executor and blocks on `get()`. The result, or the
     * exception wrapped by the executor, reaches the test thread.
     */
    private fun <T> db(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Today plus one year plus ten days, so the total day count is 375 or 376 depending on leap
     * days.
     */
    private val date = LocalDate.now().plusYears(1).plusDays(10)
    private val event = DaysTb("e1", title = "纪念日", belong_date = date.toString(), remark = "备注")

    private fun detail(intent: Intent) = Robolectric.buildActivity(DaysDetailActivity::class.java, intent).setup().get()

    /**
     * Hands the whole event over in the `data` extra, so the screen needs no database lookup.
     */
    private fun detailOf(tb: DaysTb) = detail(Intent(app, DaysDetailActivity::class.java).putExtra("data", tb))

    @Test
    fun detailShowsTheEventAndTapsCycleTheCountdown() {
        val screen = detailOf(event)
        assertEquals("纪念日", text(screen, R.id.days_title))
        assertEquals("备注", text(screen, R.id.days_remark))
        assertEquals(date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), text(screen, R.id.days_start_date))
        // Local midnight of the event date, in milliseconds. This is the instant given to the
        // lunar helper to get the expected lunar month and day.
        val millis = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertTrue(text(screen, R.id.days_start_date_lunar).contains(LunarCalendar.getLunarMonthAndDay(millis)))
        val days = ChronoUnit.DAYS.between(LocalDate.now(), date)
        // The first view is the plain day count, for example 375.
        assertEquals("$days", text(screen, R.id.days_date_day))
        // days → weeks → years-months-days
        screen.findViewById<View>(R.id.days_date).performClick()
        // Whole weeks by integer division, for example 375 / 7 = 53.
        assertEquals("${days / 7}", text(screen, R.id.days_date_weak))
        screen.findViewById<View>(R.id.days_date).performClick()
        // The third view splits the gap into 1 year and 10 days, matching how `date` was built.
        assertEquals("1", text(screen, R.id.days_date_year))
        assertEquals("10", text(screen, R.id.days_date_day))
        // The Home key closes it.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        // The broadcast reaches the screen's receiver only when the main looper runs.
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun detailOpensFromAPushAndFromAWidget() {
        // The event is stored first, because both the push and the widget name only its id, `e1`.
        db { dao.insert(event) }
        // The receiver is called directly, with an opened-notification type and a JSON extra that
        // names the `event_notice` action and id `e1`.
        PushMessageReceiver().onReceive(app, Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra("type", "notification_opened")
            .putExtra(JPushMessageReceiver.EXTRA_EXTRA, """{"action":"event_notice","id":"e1"}"""))
        val pushed = detail(shadowOf(app).nextStartedActivity)
        // The screen loads the title from the database after it starts, so the test waits for it.
        waitFor { text(pushed, R.id.days_title) == "纪念日" }
        assertEquals("纪念日", text(pushed, R.id.days_title))

        val manager = AppWidgetManager.getInstance(app)
        // The widget is created in the shadow manager with the single-event layout, which the
        // app's update code fills.
        val id = shadowOf(manager).createWidget(SingleEventWidget::class.java, R.layout.widget_single_event)
        manager.updateAppWidgetOptions(id, Bundle().apply { putInt("appWidgetMinWidth", 250); putInt("appWidgetMaxHeight", 110) })
        // Ties this widget's id, as a string, to event `e1`.
        AppPrefs.setWidgetShowEventId("$id", "e1")
        SingleEventWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
        // The widget's views are filled after the update broadcast, so the test waits for the
        // title.
        waitFor { shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.tv_title)?.text == "纪念日" }
        // Tapping the widget background starts the detail screen for its event.
        shadowOf(manager).getViewFor(id).findViewById<View>(R.id.iv_bg).performClick()
        assertEquals("纪念日", text(detail(shadowOf(app).nextStartedActivity), R.id.days_title))
    }

    @Test
    fun anEventLoadedByIdKeepsTheDateTapAndEdit() {
        db { dao.insert(event) }
        // Only the id is passed here, so the screen must load the event from the database before
        // its date tap and edit icon work.
        val screen = detail(Intent(app, DaysDetailActivity::class.java).putExtra("daysEventId", "e1"))
        waitFor { text(screen, R.id.days_title) == "纪念日" }
        screen.findViewById<View>(R.id.days_date).performClick()
        // With the event loaded by id, the date tap changes the countdown view and does not finish
        // the screen.
        assertTrue(!screen.isFinishing)
        assertEquals("${ChronoUnit.DAYS.between(LocalDate.now(), date) / 7}", text(screen, R.id.days_date_weak))
        screen.findViewById<View>(R.id.title_right_one_iv).performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(NewEventActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun editAndDeleteThroughTheEventScreen() {
        db { dao.insert(event) }
        val screen = detailOf(event)
        // Taps the edit icon, waits until a started intent is taken inside the wait, and builds
        // `NewEventActivity` from that intent.
        fun edit(): NewEventActivity {
            screen.findViewById<View>(R.id.title_right_one_iv).performClick()
            var intent: Intent? = null
            waitFor { intent = shadowOf(screen).nextStartedActivity; intent != null }
            return Robolectric.buildActivity(NewEventActivity::class.java, intent).setup().get()
        }
        // Hands the child screen's result code and intent to the detail screen, as the platform
        // would on return.
        fun back(from: Activity) = shadowOf(screen).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        val editing = edit()
        editing.findViewById<EditText>(R.id.et_day_name).setText("新名字")
        editing.findViewById<HomeTitleLayout>(R.id.home_title).rightTextView!!.performClick()
        waitFor { editing.isFinishing }
        // The rename is in the database before the edit screen finishes.
        assertEquals("新名字", db { dao.selectDayEventById("e1") }!!.title)
        back(editing)
        // The detail screen shows the new title only after it receives the result.
        assertEquals("新名字", text(screen, R.id.days_title))
        // The server keeps events per user as JSON objects keyed by event uuid, and receives the
        // change after the local save.
        waitFor { host.server.users[0].events["e1"] != null }
        assertEquals("新名字", host.server.users[0].events["e1"]!!.get("title").asString)

        val deleting = edit()
        deleting.findViewById<View>(R.id.bt_delete).performClick()
        // Deleting needs a second tap, on the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick()
        waitFor { deleting.isFinishing }
        assertNull(db { dao.selectDayEventById("e1") })
        back(deleting)
        // A delete result closes the detail screen as well.
        assertTrue(screen.isFinishing)
        waitFor { host.server.users[0].events.isEmpty() }
        assertTrue(host.server.users[0].events.isEmpty())
    }

    @Test
    fun aFestivalIsDeletedFromTheDetailScreen() {
        // `can_edit = 0` with uuid `f1` makes this a festival. The empty server entry gives the
        // delete something to remove.
        val festival = event.copy(event_uuid = "f1", can_edit = 0)
        db { dao.insert(festival) }
        host.server.users[0].events["f1"] = com.google.gson.JsonObject()
        val screen = detailOf(festival)
        // For a festival, the right icon opens the delete dialog directly instead of the edit
        // screen.
        screen.findViewById<View>(R.id.title_right_one_iv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick()
        waitFor { screen.isFinishing }
        assertNull(db { dao.selectDayEventById("f1") })
        waitFor { host.server.users[0].events.isEmpty() }
        assertTrue(host.server.users[0].events.isEmpty())
    }

    @Test
    fun sharePosterToWeChatOrTheGallery() {
        val screen = detailOf(event)
        // The QR code on the poster is set after the screen starts, so the test waits for it.
        waitFor { screen.findViewById<ImageView>(R.id.share_qrcode).drawable != null }
        assertNotNull(screen.findViewById<ImageView>(R.id.share_qrcode).drawable)
        // Opens the share popup from the right icon, taps one option, and checks that the popup
        // closed and the window alpha is back to fully opaque.
        fun share(button: Int) {
            screen.findViewById<View>(R.id.title_right_two_iv).performClick()
            val popup = shadowOf(app).latestPopupWindow
            assertTrue(popup.isShowing)
            popup.contentView.findViewById<View>(button).performClick()
            assertTrue(!popup.isShowing)
            assertEquals(1f, screen.window.attributes.alpha)
        }
        // The SDK hands the poster to WeChat's entry screen, which is absent here: 微信好友 to a chat, 朋友圈 to Moments.
        fun scene() = shadowOf(app).nextStartedActivity.also { assertEquals("com.tencent.mm", it.component!!.packageName) }.let { SendMessageToWX.Req(it.extras).scene }
        share(R.id.share_wx)
        assertEquals(SendMessageToWX.Req.WXSceneSession, scene())
        share(R.id.share_friend)
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, scene())
        val picture = ByteArrayOutputStream()
        // Bytes that the app writes to the image inserted under this uri, with id 1, land in
        // `picture`.
        shadowOf(screen.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), picture)
        share(R.id.save_local)
        assertTrue(picture.size() > 0)
        // The last insert into the content resolver carries the saved file's display name.
        assertEquals("task_pic.jpg", shadowOf(screen.contentResolver).insertStatements.last().contentValues.getAsString("_display_name"))
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast())
    }
}
