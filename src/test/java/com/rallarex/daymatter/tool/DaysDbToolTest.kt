package com.rallarex.daymatter.tool

import com.rallarex.basecomponent.tool.DateTool
import com.rallarex.basecomponent.tool.LunarCalendar
import com.rallarex.daymatter.db.tb.DaysTb
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar

class DaysDbToolTest {

    /** Today moved by the given fields, as the yyyy-MM-dd an event stores. */
    private fun day(vararg moves: Pair<Int, Int>): String {
        val c = Calendar.getInstance().apply { timeInMillis = DateTool.getTodayMillis() }
        moves.forEach { c.add(it.first, it.second) }
        return SimpleDateFormat("yyyy-MM-dd").format(c.time)
    }

    /** The status and countdown texts of an event. */
    private fun countdown(tb: DaysTb): Pair<String, String> {
        var result = "" to ""
        DaysDbTool.onDaysDbCallback(tb) { status, count, _ -> result = status to count }
        return result
    }

    @Test
    fun oneOffInTheThreeFormats() {
        assertEquals("还有" to "10天", countdown(DaysTb(belong_date = day(Calendar.DATE to 10), date_format = 2)))
        assertEquals("还有" to "1周3天", countdown(DaysTb(belong_date = day(Calendar.DATE to 10), date_format = 3)))
        assertEquals("还有" to "1年2个月3天",
            countdown(DaysTb(belong_date = day(Calendar.YEAR to 1, Calendar.MONTH to 2, Calendar.DATE to 3), date_format = 1)))
        assertEquals("已经" to "3天", countdown(DaysTb(belong_date = day(Calendar.DATE to -3), date_format = 2)))
        assertEquals("" to DaysDbTool.TODAY_TEXT, countdown(DaysTb(belong_date = day(), date_format = 2)))
    }

    @Test
    fun repeatsCountToTheNextOccurrence() {
        // Yearly, with the age in whole years as prefix; four years back keeps a 29 February.
        assertEquals("4周岁  还有" to "5天", countdown(DaysTb(belong_date = day(Calendar.DATE to 5, Calendar.YEAR to -4),
            recurrence_rule = 1, special_type = 1, date_format = 2)))
        assertEquals(" 还有" to "1天", countdown(DaysTb(belong_date = day(Calendar.DATE to 1, Calendar.YEAR to -4),
            recurrence_rule = 2, date_format = 2)))
        val weekly = countdown(DaysTb(belong_date = day(Calendar.DATE to -5), recurrence_rule = 3, date_format = 2))
        val inTwoDays = Calendar.getInstance().apply { add(Calendar.DATE, 2) }
        assertEquals(DateTool.getWeekString(inTwoDays.get(Calendar.DAY_OF_WEEK)) + " 还有" to "2天", weekly)
        // A start date still ahead counts as a one-off event.
        assertEquals("还有" to "4天", countdown(DaysTb(belong_date = day(Calendar.DATE to 4), recurrence_rule = 1, date_format = 2)))
    }

    @Test
    fun lunarEventOnTodaysLunarDayCountsWholeMonths() {
        val today = LunarCalendar(Calendar.getInstance())
        // A thirtieth has no match in a 29-day month two months on.
        assumeTrue(today.dayOfLunarMonth < 30)
        val target = LunarCalendar(today.lunarYear, today.lunarMonth, today.dayOfLunarMonth, today.isLeapMonth)
        target.addLunarMonths(2)
        val date = SimpleDateFormat("yyyy-MM-dd").format(target.time)
        assertEquals("还有" to "2个月", countdown(DaysTb(belong_date = date, is_lunar = 1, date_format = 1)))
    }

    @Test
    fun lunarYearlyEventComesBackOnItsLunarDay() {
        val fmt = SimpleDateFormat("yyyy-MM-dd")
        // Born three lunar years ago on the lunar day 20 days ahead, and on the one 20 days back.
        for (offset in listOf(20, -20)) {
            val c = Calendar.getInstance().apply { timeInMillis = DateTool.getTodayMillis(); add(Calendar.DATE, offset) }
            // A leap month or a thirtieth may not come back every year: take the next day.
            while (LunarCalendar(c).let { it.isLeapMonth || it.dayOfLunarMonth == 30 }) c.add(Calendar.DATE, 1)
            val day = LunarCalendar(c)
            val born = LunarCalendar(day.lunarYear - 3, day.lunarMonth, day.dayOfLunarMonth, false)
            // The first day from today on with that lunar month and day.
            val next = Calendar.getInstance().apply { timeInMillis = DateTool.getTodayMillis() }
            while (LunarCalendar(next).let { it.isLeapMonth || it.lunarMonth != day.lunarMonth || it.dayOfLunarMonth != day.dayOfLunarMonth }) {
                next.add(Calendar.DATE, 1)
            }
            var target: Calendar? = null
            DaysDbTool.onDaysDbCallback(DaysTb(belong_date = fmt.format(born.time), is_lunar = 1, recurrence_rule = 1, date_format = 2)) { _, _, t -> target = t }
            assertEquals(fmt.format(next.time), fmt.format(target!!.time))
        }
    }
}
