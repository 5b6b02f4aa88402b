package com.rallarex.daymatter.main.widget

import com.rallarex.daymatter.AppHost
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppPrefs
import com.rallarex.daymatter.R
import com.rallarex.daymatter.main.dialog.ListDialog
import com.rallarex.daymatter.mine.activity.WidgetActivity
import com.rallarex.daymatter.mine.dialog.UnlockDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WidgetActivityTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun textColourIsChosenInTheListAndTransparencyNeedsVip() {
        val activity = Robolectric.buildActivity(WidgetActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tv_color_text).performClick()
        val list = (ShadowDialog.getLatestDialog() as ListDialog).findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, AppPrefs.getWidgetTextColor())
        assertEquals("白色", activity.findViewById<TextView>(R.id.tv_color_text_value).text.toString())

        val switch = activity.findViewById<SwitchCompat>(R.id.switch_transparent_bg)
        switch.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog() is UnlockDialog)
        assertFalse(switch.isChecked)
        assertFalse(AppPrefs.getWidgetTransparentBg())
    }
}
