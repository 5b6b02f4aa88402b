package com.rallarex.daymatter.db

import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.db.tb.DaysTb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DaysDataBaseTest {

    /** Room refuses the main thread, as the app's own callers do not use it. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun eventsAndGroupsThroughTheDatabase() = offMain {
        DaysDataBase.getInstance().clearDataBase()
        val days = DaysDataBase.getInstance().daysDao()
        days.insert(DaysTb("e1", title = "first", group_uuid = "g1"))
        days.insert(listOf(DaysTb("e2", group_uuid = "g1", fest_uuid = "f2"), DaysTb("e3", group_uuid = "g2")))
        days.insert(DaysTb("e1", title = "again", group_uuid = "g1"))
        assertEquals("again", days.selectDayEventById("e1")?.title)
        assertEquals(listOf("e1", "e2"), days.selectDaysEventByGroupUuid("g1").map { it.event_uuid }.sorted())
        assertEquals(listOf("f2"), days.selectAddFestivalIdList())
        days.deleteDayEventById("e2")
        days.deleteDayEventById(listOf("e3"))
        assertEquals(listOf("e1"), days.selectDaysEventAll().map { it.event_uuid })

        val groups = DaysDataBase.getInstance().daysGroupDao()
        groups.insert(listOf(DaysGroupTb("g1", "work"), DaysGroupTb("g2", "home")))
        groups.insert(DaysGroupTb("g1", "job"))
        assertEquals("job", groups.selectGroupByUuid("g1").group_name)
        groups.deleteDayGroupById(listOf("g1"))
        assertEquals(listOf("home"), groups.selectDaysEventAll().map { it.group_name })
        groups.deleteDayGroupById("g2")
        assertNull(groups.selectGroupByUuid("g2") as DaysGroupTb?)
    }
}
