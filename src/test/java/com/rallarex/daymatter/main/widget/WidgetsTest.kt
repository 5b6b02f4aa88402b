/*
 * Exercises the home-screen widget providers, with a shadow AppWidgetManager standing in for the
 * launcher. installProviders re-registers each app receiver that handles the update action and
 * marks it as an installed provider. place creates widget ids, gives them a size and can deliver
 * the update broadcast. view, text and shown read the views the shadow inflated for an id, and tap
 * clicks and returns the started intent. The tests cover the today, list and single-event widgets,
 * the two global redraw triggers and the widget settings screen. Drawing finishes asynchronously,
 * so checks poll with waitFor before asserting.
 */
package com.rallarex.daymatter.main.widget

import com.rallarex.daymatter.waitFor
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppPrefs
import app.AppUtils
import app.util.UserPreferences
import com.rallarex.daymatter.AppHost
import com.rallarex.daymatter.MainActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.days.DaysDetailActivity
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.main.dialog.ListDialog
import com.rallarex.daymatter.main.ui.NewEventActivity
import com.rallarex.daymatter.main.ui.SelectBackgroundActivity
import com.rallarex.daymatter.mine.activity.SelectWidgetEventActivity
import com.rallarex.daymatter.mine.activity.WidgetActivity
import com.rallarex.daymatter.mine.dialog.UnlockDialog
import com.rallarex.daymatter.myview.HomeTitleLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetsTest.Host::class])
class WidgetsTest {
    /** The launcher's side: an update for a provider reaches each of its widgets. */
    @Implements(AppWidgetManager::class)
    class Host : ShadowAppWidgetManager() {
        /**
         * Resolves the component to the ids created for it and delegates to the id-based overload,
         * which applies the same views to each of those ids so that getViewFor can read them.
         */
        @Implementation
        fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
    }

    @get:Rule
    val host = AppHost(loggedIn = true)
    /**
     * Getters rather than stored values, so each access uses the current test's application and
     * its manager.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    /** The system knows the app's providers from its manifest and sends an update for one provider to it alone. */
    @Before
    fun installProviders() = shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE) }.forEach {
        // Re-registering with an empty IntentFilter removes the update action from the receiver's
        // broadcast filter, so an update broadcast no longer reaches every provider at once.
        app.unregisterReceiver(it.broadcastReceiver)
        app.registerReceiver(it.broadcastReceiver, IntentFilter(), Context.RECEIVER_EXPORTED)
        // The provider component is the receiver's own class, which is what createWidgets and
        // getAppWidgetIds match on.
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, it.broadcastReceiver.javaClass) })
    }

    /**
     * Inserts on a separate thread and blocks until every event is stored.
     */
    private fun insert(vararg events: DaysTb) = Executors.newSingleThreadExecutor().submit {
        events.forEach { DaysDataBase.getInstance().daysDao().insert(it) }
    }.get()

    /** Places [count] widgets of [provider] with a size, then delivers the system's update broadcast. */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int, count: Int = 1, update: Boolean = true): IntArray {
        // createWidgets returns the new ids, count of them, all bound to this provider and layout.
        val ids = shadowOf(manager).createWidgets(provider, layout, count)
        // Every widget gets the same size options, min width 250 and max height 110, before any
        // update reads them.
        ids.forEach { manager.updateAppWidgetOptions(it, Bundle().apply { putInt("appWidgetMinWidth", 250); putInt("appWidgetMaxHeight", 110) }) }
        // A fresh provider instance receives the update for exactly these ids. With update=false
        // the widgets stay undrawn, so a test can trigger drawing another way.
        if (update) provider.newInstance().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        return ids
    }

    private fun view(id: Int) = shadowOf(manager).getViewFor(id)

    /**
     * Returns null when the view or the TextView is missing.
     */
    private fun text(view: View?, id: Int) = view?.findViewById<TextView>(id)?.text?.toString()

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private fun shown(id: Int, viewId: Int) = view(id).findViewById<View>(viewId).visibility == View.VISIBLE

    /**
     * Exact 1000 px width and the given height, so the view creates and places its children.
     */
    private fun layOut(view: View, height: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, height)
    }

    /** Taps as a user does and returns the last activity that opened. */
    private fun tap(click: () -> Unit): Intent? {
        // The click may only post its work, so the main looper is run before starts are collected.
        click()
        ShadowLooper.idleMainLooper()
        // Drains every queued start so none carries over to the next tap, and returns the earliest
        // one, or null when nothing started.
        return generateSequence { shadowOf(app).nextStartedActivity }.toList().firstOrNull()
    }

    @Test
    fun todayWidgetsShowTheYearsProgressOnEveryPlacedWidgetAndATapOpensTheApp() {
        // Both today providers must behave the same.
        for ((provider, layout) in listOf(TodayWidget::class.java to R.layout.widget_today, BigTodayWidget::class.java to R.layout.widget_big_today)) {
            // Two widgets per provider show that the update reaches each id, not only the first.
            val ids = place(provider, layout, 2)
            // Each placed widget gets the texts and, once Glide has it, the background picture.
            waitFor { ids.all { shown(it, R.id.bg_mark) } }
            assertEquals(listOf(true, true), ids.map { shown(it, R.id.bg_mark) })
            val now = Calendar.getInstance()
            val day = now.get(Calendar.DAY_OF_YEAR)
            val days = now.getActualMaximum(Calendar.DAY_OF_YEAR)
            // Integer percentage of the year: day 100 of 365 gives 10000 / 365 = 27.
            assertEquals((day * 100 / days).toString(), text(view(ids[1]), R.id.tv_passed))
            // Same numbers as a fraction, e.g. "100/365".
            assertEquals("$day/$days", text(view(ids[1]), R.id.tv_passed_day))
            // The date has no zero padding, e.g. "2024/3/5", and is followed by a space.
            assertTrue(text(view(ids[1]), R.id.tv_date)!!.startsWith("${now.get(Calendar.YEAR)}/${now.get(Calendar.MONTH) + 1}/${now.get(Calendar.DAY_OF_MONTH)} "))
            assertEquals(MainActivity::class.java.name, tap { view(ids[1]).findViewById<View>(R.id.iv_bg).performClick() }?.component?.className)
        }
    }

    /**
     * Builds the service's row factory and calls onCreate and onDataSetChanged as the launcher
     * would, so count and getViewAt reflect the database at call time. Each call makes a fresh
     * factory.
     */
    private fun factory(service: Class<out ListEventListviewService>) =
        Robolectric.setupService(service).onGetViewFactory(Intent()).apply { onCreate(); onDataSetChanged() }

    /** Fills the widget's list with the rows of [service] as the launcher does (flag 2: a collection's row), then taps the first. */
    private fun tapFirstRow(widget: View, service: Class<out ListEventListviewService>): Intent? {
        val rows = factory(service)
        val list = widget.findViewById<ListView>(R.id.list_view)
        // The launcher's side of a collection widget: an adapter that inflates each RemoteViews
        // row into the ListView.
        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.count
            override fun getItem(position: Int): Any? = null
            override fun getItemId(position: Int) = 0L
            // addFlags is called through reflection because it is not public API; the flag is set
            // before apply inflates the row.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = rows.getViewAt(position)
                .apply { RemoteViews::class.java.getMethod("addFlags", Int::class.java).invoke(this, 2) }.apply(app, parent)
        }
        // A 2000 px height leaves room for the rows, so getChildAt(0) exists.
        layOut(list, 2000)
        return tap { list.performItemClick(list.getChildAt(0), 0, 0) }
    }

    @Test
    fun listWidgetsShowTheEmptyStateThenAtMostThreeThreeAndSixRowsOnEveryPlacedWidget() {
        // No events are stored yet, so the list widget must show its empty state.
        val empty = place(EventListWidget::class.java, R.layout.widget_event_list)[0]
        waitFor { shown(empty, R.id.tv_empty) }
        assertTrue(shown(empty, R.id.tv_empty))
        // Seven events dated 2030-01-01 to 2030-01-07, more than any list shows.
        insert(*(1..7).map { DaysTb("e$it", title = "事件$it", belong_date = "2030-01-0$it") }.toTypedArray())
        // Each entry pairs a provider with its row service and its row cap: seven events give 3, 3
        // and 6 rows.
        for ((provider, service, rows) in listOf(Triple(EventListWidget::class.java, ListEventListviewService::class.java, 3),
                Triple(MiddleEventListWidget::class.java, MiddleEventListService::class.java, 3), Triple(BigEventListWidget::class.java, BigListEventListviewService::class.java, 6))) {
            val ids = place(provider, R.layout.widget_event_list, 2)
            // Each placed widget is drawn, its list with the rows' tap (no background chosen: the default picture).
            waitFor { ids.all { view(it).findViewById<View>(R.id.list_view).tag != null } }
            // false for each widget means its list was set up and the empty state is hidden.
            assertEquals(listOf(false, false), ids.map { view(it).findViewById<View>(R.id.list_view).tag == null || shown(it, R.id.tv_empty) })
            assertEquals(rows, factory(service).count)
            // The first row is the earliest event, "事件1".
            assertEquals("事件1", text(factory(service).getViewAt(0).apply(app, FrameLayout(app)), R.id.tv_title))
            // On a list widget, the background opens NewEventActivity rather than the app's home
            // screen.
            assertEquals(NewEventActivity::class.java.name, tap { view(ids[1]).findViewById<View>(R.id.iv_bg).performClick() }?.component?.className)
            val detail = tapFirstRow(view(ids[1]), service)!!
            assertEquals(DaysDetailActivity::class.java.name, detail.component?.className)
            // The row's intent carries the whole DaysTb under "data".
            assertEquals("事件1", (detail.getParcelableExtra<DaysTb>("data"))?.title)
        }
    }

    @Test
    fun singleEventWidgetsShowTheEventChosenOnConfigureAndEmptyOnceDeleted() {
        for ((provider, layout) in listOf(SingleEventWidget::class.java to R.layout.widget_single_event, BigSingleEventWidget::class.java to R.layout.big_widget_single_event)) {
            // The tables are cleared at the end of each pass, so storing "e1" again does not
            // collide.
            insert(DaysTb("e1", title = "生日", belong_date = "2030-01-01"))
            // Not drawn yet; drawing comes after the configure screen has chosen the event.
            val id = place(provider, layout, update = false)[0]
            // Launched the way a launcher configures a new widget: the configure action with the
            // widget id.
            val activity = Robolectric.buildActivity(SelectWidgetEventActivity::class.java,
                Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
            val grid = activity.findViewById<RecyclerView>(R.id.select_event_recycler)
            waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
            // measure(0, 0) passes UNSPECIFIED specs; the layout then gives the grid 1000 x 2000
            // so its first holder exists.
            grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            activity.findViewById<HomeTitleLayout>(R.id.select_event_home_title).rightTextView!!.performClick()
            // The choice is stored under the widget id as a string.
            assertEquals("e1", AppPrefs.getWidgetShowEventId("$id"))
            // The launcher expects RESULT_OK with the same widget id back before it keeps the
            // widget.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
            val widget = provider.newInstance()
            // The intent carries no ids, yet the widget is expected to be drawn.
            widget.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
            waitFor { text(view(id), R.id.tv_title) == "生日" }
            assertEquals("生日", text(view(id), R.id.tv_title))
            val detail = tap { view(id).findViewById<View>(R.id.iv_bg).performClick() }!!
            assertEquals(DaysDetailActivity::class.java.name, detail.component?.className)
            assertEquals("生日", detail.getParcelableExtra<DaysTb>("data")?.title)
            // A configured event that was deleted leaves the widget on its empty state, and a tap creates one.
            Executors.newSingleThreadExecutor().submit { DaysDataBase.getInstance().clearAllTables() }.get()
            widget.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
            waitFor { shown(id, R.id.tv_empty) }
            assertTrue(shown(id, R.id.tv_empty))
            // On the empty state, a tap on the background starts creating an event.
            assertEquals(NewEventActivity::class.java.name, tap { view(id).findViewById<View>(R.id.iv_bg).performClick() }?.component?.className)
        }
    }

    @Test
    fun sendWidgetUpdateAndUnlockingTheScreenRedrawEveryKindOfWidget() {
        // Seven kinds, one widget each, with none drawn yet.
        val kinds = listOf(TodayWidget::class.java to R.layout.widget_today, BigTodayWidget::class.java to R.layout.widget_big_today,
            EventListWidget::class.java to R.layout.widget_event_list, MiddleEventListWidget::class.java to R.layout.widget_event_list,
            BigEventListWidget::class.java to R.layout.widget_event_list, SingleEventWidget::class.java to R.layout.widget_single_event,
            BigSingleEventWidget::class.java to R.layout.big_widget_single_event)
        val ids = kinds.map { (provider, layout) -> place(provider, layout, update = false)[0] }
        // Drawn: the Today widgets with their picture, the others with their empty state.
        val marks = listOf(R.id.bg_mark, R.id.bg_mark) + List(5) { R.id.tv_empty }
        // One flag per widget: whether its mark for "drawn" is visible.
        fun drawn() = ids.zip(marks).map { (id, mark) -> shown(id, mark) }
        // This call alone must draw all seven widgets.
        AppUtils.sendWidgetUpdate()
        waitFor { drawn().all { it } }
        assertEquals(List(7) { true }, drawn())
        // On unlocking the screen each widget shows what changed meanwhile: an event, the transparent background.
        insert(DaysTb("e1", title = "生日", belong_date = "2030-01-01"))
        // The last two ids are the single-event widgets, now set to show "e1".
        ids.takeLast(2).forEach { AppPrefs.setWidgetShowEventId("$it", "e1") }
        // A transparent background hides the today widgets' picture, which is why their bg_mark
        // flips too.
        AppPrefs.setWidgetTransparentBg(true)
        // Screen unlock is the second redraw trigger.
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        // The list widgets now have an event, the single ones their configured event, and the
        // today ones no picture, so every mark is hidden.
        waitFor { drawn().none { it } }
        assertEquals(List(7) { false }, drawn())
        // The big single-event widget shows the configured event.
        assertEquals("生日", text(view(ids[6]), R.id.tv_title))
    }

    @Test
    fun widgetSettingsChooseTheBackgroundTransparencyForVipAndTextColourAndUpdateTheWidgets() {
        // One stored event, so the list widget is not on its empty state.
        insert(DaysTb("e1", title = "生日", belong_date = "2030-01-01"))
        val list = place(EventListWidget::class.java, R.layout.widget_event_list)[0]
        val today = place(TodayWidget::class.java, R.layout.widget_today)[0]
        // The controller is kept to drive the activity's lifecycle later.
        val settings = Robolectric.buildActivity(WidgetActivity::class.java).setup()
        val activity = settings.get()
        // Transparency is VIP only: otherwise the unlock dialog, and the switch goes back.
        val switch = activity.findViewById<SwitchCompat>(R.id.switch_transparent_bg)
        switch.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog() is UnlockDialog)
        // Both the switch and the stored preference must be back to off.
        assertFalse(switch.isChecked || AppPrefs.getWidgetTransparentBg())
        // vipType 2 makes the account VIP for the rest of the test.
        UserPreferences.setVipType(2)

        // The background: a picture in the selection screen's widget mode, stored by its Done.
        val select = Robolectric.buildActivity(SelectBackgroundActivity::class.java,
            tap { activity.findViewById<View>(R.id.widget_list_bg).performClick() }).setup().get()
        val grid = select.findViewById<RecyclerView>(R.id.recycler_view)
        // Scroll first, then lay out at 400 px, so the holder at position 12 exists.
        grid.scrollToPosition(12)
        layOut(grid, 400)
        // The picture at position 12 is the one whose name and title are checked below.
        grid.findViewHolderForAdapterPosition(12)!!.itemView.performClick()
        select.findViewById<HomeTitleLayout>(R.id.home_title).rightTextView!!.performClick()
        // Done stores the choice and closes the screen.
        assertTrue(select.isFinishing)
        assertEquals("aurora" to "极光", AppPrefs.getWidgetListBgName() to AppPrefs.getWidgetListBgTitle())
        // Choosing a picture redraws the list widget with its background.
        waitFor { shown(list, R.id.bg_mark) }
        assertTrue(shown(list, R.id.bg_mark))
        // Back to the foreground, so the settings screen refreshes its values.
        settings.pause().stop().restart()
        assertEquals("极光", text(activity.window.decorView, R.id.widget_list_bg_value))

        fun todayTextColour() = view(today).findViewById<TextView>(R.id.tv_top_text).currentTextColor
        // With VIP set, the same switch now turns the transparent background on.
        switch.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(AppPrefs.getWidgetTransparentBg())
        // With a transparent background, the today widget's text turns black.
        assertEquals(Color.BLACK, todayTextColour())

        activity.findViewById<TextView>(R.id.tv_color_text).performClick()
        val colours = (ShadowDialog.getLatestDialog() as ListDialog).findViewById<RecyclerView>(R.id.recycler_view)!!
        // Lays out the dialog's list so the holder at position 1 exists.
        colours.measure(0, 0); colours.layout(0, 0, 1000, 1000)
        colours.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // The colour is stored as its index in the list, 1, labelled "白色", and the today widget is
        // redrawn with white text.
        assertEquals(1, AppPrefs.getWidgetTextColor())
        assertEquals("白色", text(activity.window.decorView, R.id.tv_color_text_value))
        assertEquals(Color.WHITE, todayTextColour())
    }
}
