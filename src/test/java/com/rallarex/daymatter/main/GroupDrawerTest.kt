/*
 * Drives the home screen's group list the way a user would: creating a group from the list footer,
 * renaming and deleting it through the row's swipe menu, and the group limit without VIP. The
 * writes land off the main thread, so each step is followed by a waitFor poll on the adapter or
 * the database before asserting. groups() reads the stored names on a separate thread. nameDialog
 * fills whichever dialog opened last, so it must run right after the click that opens the name
 * dialog.
 */
package com.rallarex.daymatter.main

import com.rallarex.daymatter.waitFor
import com.rallarex.daymatter.AppHost
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.billy.android.swipe.SmartSwipeWrapper
import com.rallarex.daymatter.MainActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.main.adapter.MainDayGroupAdapter
import com.rallarex.daymatter.mine.dialog.UnlockDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class GroupDrawerTest {
    @get:Rule
    val host = AppHost(loggedIn = true)
    private val server get() = host.server

    /**
     * Runs the query on a fresh single-thread executor and blocks on get(), returning the
     * group_name values in the order selectDaysGroupAll gives them.
     */
    private fun groups() = Executors.newSingleThreadExecutor().submit<List<String>> {
        DaysDataBase.getInstance().daysGroupDao().selectDaysGroupAll().map { it.group_name }
    }.get()

    private fun nameDialog(name: String) {
        // Only valid right after the click that opened the name dialog; otherwise this returns
        // whatever dialog was shown before it.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialog_edt_group_name).setText(name)
        dialog.findViewById<View>(R.id.dialog_edt_sure).performClick()
    }

    /**
     * Simulates a right-to-left swipe at half the row's height: down 5 px from the right edge,
     * moves to width-60, the middle and x=5, then up at x=5. For a 600 px wide row that is 595 →
     * 540 → 300 → 5.
     */
    private fun swipeOpen(row: SmartSwipeWrapper) {
        val t = SystemClock.uptimeMillis()
        val y = row.height / 2f
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.width - 5f, y, 0))
        for (x in listOf(row.width - 60f, row.width / 2f, 5f)) row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5f, y, 0))
    }

    @Test
    fun createRenameAndDeleteAGroup() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rv = home.findViewById<RecyclerView>(R.id.rv_group)
        val adapter = rv.adapter as MainDayGroupAdapter
        // Tapping the footer's first child opens the name dialog that nameDialog fills next.
        adapter.footerLayout!!.getChildAt(0).performClick()
        nameDialog("工作")
        // The adapter holds one entry more than the stored groups: one stored group gives two
        // entries, and the new group sits at position 1.
        waitFor { adapter.data.size == 2 }
        assertEquals(listOf("工作"), groups())
        // RecyclerView only creates view holders once measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 600, 1200)
        val row = rv.findViewHolderForAdapterPosition(1)!!.itemView as SmartSwipeWrapper
        swipeOpen(row)
        val edit = row.findViewById<View>(R.id.item_day_group_edit)
        // The swipe must have revealed the menu that holds the edit button, or the click below
        // would hit a hidden view.
        assertEquals(View.VISIBLE, (edit.parent as View).visibility)
        edit.performClick()
        nameDialog("学习")
        waitFor { groups() == listOf("学习") }
        assertEquals(listOf("学习"), groups())
        // The delete tap opens a confirmation dialog, and only its tv_delete removes the group.
        row.findViewById<View>(R.id.item_day_group_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick()
        waitFor { groups().isEmpty() }
        assertEquals(listOf<String>(), groups())
    }

    @Test
    fun fourthGroupWithoutVipOpensUnlock() {
        // Three groups are stored before the activity is built, so the home screen's first load
        // already sees them.
        Executors.newSingleThreadExecutor().submit {
            DaysDataBase.getInstance().daysGroupDao().insert((1..3).map { DaysGroupTb("g$it", "组$it", "", "") })
        }.get()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val adapter = home.findViewById<RecyclerView>(R.id.rv_group).adapter as MainDayGroupAdapter
        // Three stored groups plus the adapter's extra entry make four.
        waitFor { adapter.data.size == 4 }
        adapter.footerLayout!!.getChildAt(0).performClick()
        // With three groups on a non-VIP account, the footer opens UnlockDialog instead of the
        // name dialog.
        assertTrue(ShadowDialog.getLatestDialog() is UnlockDialog)
    }
}
