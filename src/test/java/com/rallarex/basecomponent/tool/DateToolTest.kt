/*
 * Plain JUnit checks of DateTool's helpers on fixed inputs, plus two checks that compare against
 * today's calendar.
 */
package com.rallarex.basecomponent.tool

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar

class DateToolTest {
    @Test
    fun differCountsWholeDaysEitherWay() {
        // differ counts days from the first date to the second: 1 to 4 March gives 3.
        assertEquals(3, DateTool.differ("2024-03-01", "2024-03-04"))
        // When the first date is later the count is negative; it is 365 because the 2024 leap day
        // falls before 1 March.
        assertEquals(-365, DateTool.differ("2025-03-01", "2024-03-01"))
    }

    @Test
    fun addingAMonthClampsToTheMonthsLastDay() {
        // 31 January plus one month is clamped to 28 February, since 2023 is not a leap year.
        assertEquals("2023-02-28", DateTool.getAddMonthDate("2023-01-31", 1))
    }

    @Test
    fun secondsReadAsHoursMinutesSeconds() {
        // 3725 seconds is 1 h 2 min 5 s; under an hour the hour field is left out, so 125 gives
        // 2:05.
        assertEquals("1:02:05", DateTool.getHMS("3725"))
        assertEquals("2:05", DateTool.getHMS("125"))
    }

    @Test
    fun aYearAheadKeepsTodaysMonthAndDay() {
        val expected = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        val got = DateTool.getAfterYearDate()
        assertEquals(listOf(expected[Calendar.YEAR], expected[Calendar.MONTH], expected[Calendar.DAY_OF_MONTH]),
            listOf(got[Calendar.YEAR], got[Calendar.MONTH], got[Calendar.DAY_OF_MONTH]))
    }

    @Test
    fun anEntryAMonthOldIsNotToday() {
        // Going back a month and then forward a minute keeps the entry just inside a month, so the
        // label must read in days.
        val entry = Calendar.getInstance().apply { add(Calendar.MONTH, -1); add(Calendar.MINUTE, 1) }
        val label = DateTool.getLatestAddDate(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(entry.time))
        assertTrue(label, label.endsWith("天前"))
    }
}
