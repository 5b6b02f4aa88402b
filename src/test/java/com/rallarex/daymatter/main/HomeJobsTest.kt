/*
 * Checks the home screen's header and drawer, and drag reordering of the event list. The first
 * test reads the date, lunar and progress lines, taps the progress bar through all four styles
 * checking both AppPrefs.progressStyle and the label, then waits for the drawer to show the fake
 * server's account and taps each drawer entry to check which activity it starts. The second test
 * calls the list's drag callback in the order ItemTouchHelper would. It then checks that the new
 * order is saved locally and on the server, and that a freshly built home screen shows events in
 * that order.
 */
package com.rallarex.daymatter.main

import com.rallarex.daymatter.waitFor
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.AppPrefs
import com.rallarex.basecomponent.tool.LunarCalendar
import com.rallarex.daymatter.AppHost
import com.rallarex.daymatter.MainActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.main.adapter.MainEventAdapter
import com.rallarex.daymatter.main.ui.CreateFestivalActivity
import com.rallarex.daymatter.mine.activity.AboutActivity
import com.rallarex.daymatter.mine.activity.BuyVIPActivity
import com.rallarex.daymatter.mine.activity.CDkeyActivity
import com.rallarex.daymatter.mine.activity.ContactUsActivity
import com.rallarex.daymatter.mine.activity.FeedActivity
import com.rallarex.daymatter.mine.activity.ThemeChangeActivity
import com.rallarex.daymatter.mine.activity.UserInfoActivity
import com.rallarex.daymatter.mine.activity.WidgetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule
    val host = AppHost(loggedIn = true)

    @Test
    fun headerProgressAndDrawer() {
        // Set on the server before the activity is built so the first profile fetch returns them;
        // vipType 2 is expected to show as "终身会员".
        host.server.users[0].apply { nickname = "小明"; vipType = 2 }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun text(id: Int) = home.findViewById<TextView>(id).text.toString()
        val now = Calendar.getInstance()
        // The header date uses the yyyy/MM/dd pattern in the default locale and time zone.
        assertEquals(SimpleDateFormat("yyyy/MM/dd").format(now.time), text(R.id.main_date))
        // Only the suffix is checked: the lunar text from getLunar(true) must follow "年 ".
        assertTrue(text(R.id.main_date_lunar).endsWith("年 " + LunarCalendar(now).getLunar(true)))
        // Each tap on the bar moves to the next style and keeps it.
        val year = now.get(Calendar.YEAR)
        // The bar starts in the year style.
        assertTrue(text(R.id.main_count_date_rate).startsWith("${year}已过"))
        // Taps cycle year → month → week → today → year. Calendar.MONTH is zero-based, hence the
        // +1: in March the label starts with "3月已过".
        for ((style, shown) in listOf("month" to "${now.get(Calendar.MONTH) + 1}月已过", "week" to "本周已过", "today" to "今天已过", "year" to "${year}已过")) {
            home.findViewById<View>(R.id.date_view_group).performClick()
            assertEquals(style, AppPrefs.progressStyle)
            assertTrue(text(R.id.main_count_date_rate).startsWith(shown))
        }
        // The drawer shows the account the server reports.
        waitFor { text(R.id.tv_user_name) == "小明" }
        assertEquals("小明", text(R.id.tv_user_name))
        assertEquals("终身会员", text(R.id.mine_vip_type))
        val links = mapOf(R.id.tv_theme to ThemeChangeActivity::class.java, R.id.tv_festival to CreateFestivalActivity::class.java,
            R.id.tv_widget to WidgetActivity::class.java, R.id.tv_exchange_code to CDkeyActivity::class.java,
            R.id.tv_feedback to FeedActivity::class.java, R.id.tv_contact_us to ContactUsActivity::class.java,
            R.id.tv_about to AboutActivity::class.java, R.id.cl_vip to BuyVIPActivity::class.java, R.id.iv_head to UserInfoActivity::class.java)
        for ((id, screen) in links) {
            home.findViewById<View>(id).performClick()
            // nextStartedActivity removes the intent it returns, so each loop pass sees only the
            // start caused by its own click.
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun draggingInAllSavesAndSendsTheOrder() {
        // Events are stored before the activity is built, with ascending dates, so plain date
        // order would be a, b, c.
        Executors.newSingleThreadExecutor().submit {
            listOf("a" to "2030-01-01", "b" to "2030-02-01", "c" to "2030-03-01").forEach {
                DaysDataBase.getInstance().daysDao().insert(DaysTb(it.first, title = it.first, belong_date = it.second))
            }
        }.get()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rv = home.findViewById<RecyclerView>(R.id.main_event_recycler)
        val adapter = rv.adapter as MainEventAdapter
        waitFor { adapter.data.size == 3 }
        // Layout is needed so the view holders used below exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 600, 1200)
        // What ItemTouchHelper does when "c" is long-pressed and dropped on "a".
        val drag = adapter.draggableModule.itemTouchHelperCallback
        val c = rv.findViewHolderForAdapterPosition(2)!!
        val a = rv.findViewHolderForAdapterPosition(0)!!
        // onSelectedChanged starts the drag, onMove asks the adapter to accept the move, onMoved
        // applies it from position 2 to 0, and clearView ends the drag. After that the list reads
        // c, a, b.
        drag.onSelectedChanged(c, ItemTouchHelper.ACTION_STATE_DRAG)
        if (drag.onMove(rv, c, a)) drag.onMoved(rv, c, 2, a, 0, 0, 0)
        drag.clearView(rv, c)
        // The order is stored as the event_uuid values joined by commas.
        assertEquals("c,a,b", AppPrefs.getDaysOrder())
        // The upload finishes asynchronously, so poll until the server has any order before
        // comparing it.
        waitFor { host.server.users[0].orderBy != null }
        assertEquals("c,a,b", host.server.users[0].orderBy)
        // The next home screen keeps the saved order over the date order.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = (again.findViewById<RecyclerView>(R.id.main_event_recycler).adapter as MainEventAdapter).data
        waitFor { shown.size == 3 }
        // The saved order wins over the ascending dates, which would give a, b, c.
        assertEquals(listOf("c", "a", "b"), shown.map { it.event_uuid })
    }
}
