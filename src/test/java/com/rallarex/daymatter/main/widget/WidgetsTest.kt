package com.rallarex.daymatter.main.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppPrefs
import app.util.UserPreferences
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.mine.activity.SelectWidgetEventActivity
import com.rallarex.daymatter.myview.HomeTitleLayout
import com.rallarex.daymatter.tool.function.initSDK
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.Calendar
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        DaysDataBase.getInstance().clearDataBase()
        server = StubServer.start(0)
        System.setProperty("daymatter.server", server.url())
    }

    @After
    fun tearDown() = server.stop()

    private fun insert(vararg events: DaysTb) = Executors.newSingleThreadExecutor().submit {
        events.forEach { DaysDataBase.getInstance().daysDao().insert(it) }
    }.get()

    /** Places a widget of [provider] with a size, then delivers the system's update broadcast. */
    private fun place(provider: AppWidgetProvider, layout: Int): Int {
        val id = shadowOf(manager).createWidget(provider.javaClass, layout)
        manager.updateAppWidgetOptions(id, Bundle().apply { putInt("appWidgetMinWidth", 250); putInt("appWidgetMaxHeight", 110) })
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        return id
    }

    private fun text(view: View?, id: Int) = view?.findViewById<TextView>(id)?.text?.toString()

    private fun waitFor(check: () -> Boolean) = repeat(40) { if (!check()) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }

    @Test
    fun todayWidgetShowsTheYearsProgress() {
        val id = place(TodayWidget(), R.layout.widget_today)
        // The texts reach the placed widget with the background picture, once Glide has it.
        waitFor { text(shadowOf(manager).getViewFor(id), R.id.tv_passed)!!.isNotEmpty() }
        val view = shadowOf(manager).getViewFor(id)
        val now = Calendar.getInstance()
        val day = now.get(Calendar.DAY_OF_YEAR)
        val days = now.getActualMaximum(Calendar.DAY_OF_YEAR)
        assertEquals((day * 100 / days).toString(), text(view, R.id.tv_passed))
        assertEquals("$day/$days", text(view, R.id.tv_passed_day))
        assertEquals(true, text(view, R.id.tv_date)!!.startsWith("${now.get(Calendar.YEAR)}/${now.get(Calendar.MONTH) + 1}/${now.get(Calendar.DAY_OF_MONTH)} "))
    }

    private fun rows(service: Class<out ListEventListviewService>): List<String?> {
        val factory = Robolectric.setupService(service).onGetViewFactory(Intent())
        factory.onCreate()
        factory.onDataSetChanged()
        return (0 until factory.count).map { text(factory.getViewAt(it).apply(app, FrameLayout(app)), R.id.tv_title) }
    }

    @Test
    fun listWidgetsShowTheEmptyStateThenAtMostThreeThreeAndSixRows() {
        val id = place(EventListWidget(), R.layout.widget_event_list)
        waitFor { shadowOf(manager).getViewFor(id).findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, shadowOf(manager).getViewFor(id).findViewById<View>(R.id.tv_empty).visibility)
        insert(*(1..7).map { DaysTb("e$it", title = "事件$it", belong_date = "2030-01-0$it") }.toTypedArray())
        EventListWidget.targetList = null
        place(BigEventListWidget(), R.layout.widget_event_list)
        waitFor { EventListWidget.targetList != null }
        assertEquals(3, rows(ListEventListviewService::class.java).size)
        assertEquals(3, rows(MiddleEventListService::class.java).size)
        assertEquals(6, rows(BigListEventListviewService::class.java).size)
        assertEquals("事件1", rows(ListEventListviewService::class.java)[0])
    }

    @Test
    fun singleEventWidgetShowsTheEventChosenOnConfigureAndEmptyOnceDeleted() {
        insert(DaysTb("e1", title = "生日", belong_date = "2030-01-01"))
        val id = shadowOf(manager).createWidget(SingleEventWidget::class.java, R.layout.widget_single_event)
        manager.updateAppWidgetOptions(id, Bundle().apply { putInt("appWidgetMinWidth", 250); putInt("appWidgetMaxHeight", 110) })
        UserPreferences.setUsedDialogShown(true)
        app.initSDK()
        val activity = Robolectric.buildActivity(SelectWidgetEventActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.select_event_recycler)
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.findViewById<HomeTitleLayout>(R.id.select_event_home_title).rightTextView!!.performClick()
        assertEquals("e1", AppPrefs.getWidgetShowEventId("$id"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        val widget = SingleEventWidget()
        widget.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
        waitFor { text(shadowOf(manager).getViewFor(id), R.id.tv_title) == "生日" }
        assertEquals("生日", text(shadowOf(manager).getViewFor(id), R.id.tv_title))
        // A configured event that was deleted leaves the widget on its empty state.
        Executors.newSingleThreadExecutor().submit { DaysDataBase.getInstance().clearAllTables() }.get()
        widget.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
        waitFor { shadowOf(manager).getViewFor(id).findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, shadowOf(manager).getViewFor(id).findViewById<View>(R.id.tv_empty).visibility)
    }
}
