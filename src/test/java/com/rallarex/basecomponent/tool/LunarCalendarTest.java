/*
 * Checks LunarCalendar against known dates of the Chinese calendar, converting in both directions,
 * and checks its steps by lunar month and year. The solar helper builds one from a Gregorian date
 * with a 1-based month, and ymd prints the Gregorian date without zero padding. The cases include
 * the 2024 Spring Festival and its eve, the leap second month of 2023, 1900-01-31, and leap months
 * in 2020 and 2033.
 */
package com.rallarex.basecomponent.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class LunarCalendarTest {

    private static LunarCalendar solar(int year, int month, int day) {
        // GregorianCalendar counts months from 0, hence month - 1.
        return new LunarCalendar(new GregorianCalendar(year, month - 1, day));
    }

    private static String ymd(Calendar c) {
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void solarToLunarOnKnownDates() {
        LunarCalendar springFestival = solar(2024, 2, 10);
        assertEquals(2024, springFestival.getLunarYear());
        assertEquals("正月初一", springFestival.getLunar(true));
        assertEquals("甲辰", LunarCalendar.getTraditionalYearName(2024));
        assertEquals("龙", LunarCalendar.getAnimalYearName(2024));
        // The day before still belongs to lunar 2023, the last day of its twelfth month.
        assertEquals("癸卯", LunarCalendar.getLunarYear(solar(2024, 2, 9).getTimeInMillis()));
        assertEquals("腊月三十", LunarCalendar.getLunarMonthAndDay(solar(2024, 2, 9).getTimeInMillis()));

        LunarCalendar leap = solar(2023, 3, 22);
        // Lunar 2023 has a leap second month, and 22 March 2023 is its first day, so the result is
        // month 2 with the leap flag set.
        assertEquals(2, leap.getLunarMonth());
        assertTrue(leap.isLeapMonth());
        assertEquals("闰二月初一", leap.getLunar(true));
        // substring(3) drops the three-character month name and leaves the day: 19 April 2023 is
        // the 29th of that leap month.
        assertEquals("廿九", LunarCalendar.getLunarMonthAndDay(solar(2023, 4, 19).getTimeInMillis()).substring(3));
        assertEquals("正月初一", solar(1900, 1, 31).getLunar(true));
        assertEquals("闰四月十五", solar(2020, 6, 6).getLunar(true));
    }

    @Test
    public void lunarToSolarAndLunarSteps() {
        // The leap flag picks which eleventh month of 2033 is meant: the ordinary one starts on 22
        // November, the leap one a month later.
        assertEquals("2033-12-22", ymd(new LunarCalendar(2033, 11, 1, true)));
        assertEquals("2033-11-22", ymd(new LunarCalendar(2033, 11, 1, false)));
        // Spring Festivals whose new moons fall within minutes of Beijing midnight
        assertEquals("2027-2-6", ymd(new LunarCalendar(2027, 1, 1, false)));
        assertEquals("2030-2-3", ymd(new LunarCalendar(2030, 1, 1, false)));
        LunarCalendar c = new LunarCalendar(2023, 2, 1, false);
        assertEquals("2023-2-20", ymd(c));
        // A date given in lunar terms is set to midnight.
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
        // addLunarMonths counts the leap month as a month of its own, so one step from the second
        // month lands on the leap second month.
        c.addLunarMonths(1);
        assertEquals("2023-3-22", ymd(c));
        assertTrue(c.isLeapMonth());
        // One lunar month on from the leap second month is the third month, which starts on 20
        // April.
        c.addByLunar(Calendar.MONTH, 1);
        assertEquals("2023-4-20", ymd(c));
        c.addLunarMonths(-2);
        assertEquals("2023-2-20", ymd(c));
        // The leap second month runs from 22 March to 19 April, which is 29 days.
        assertEquals(29L, LunarCalendar.getMaxDayOfMonth(2023, 2, true));
        // A year on, the leap second month is gone and the thirtieth of a short month is its last day.
        LunarCalendar leap30 = new LunarCalendar(2023, 2, 1, true);
        leap30.addByLunar(Calendar.YEAR, 1);
        assertFalse(leap30.isLeapMonth());
        // In 2024 there is no leap month, and the ordinary second month starts on 10 March.
        assertEquals("2024-3-10", ymd(leap30));
        // The lunar fields follow the time however it is set.
        c.setTimeInMillis(solar(2024, 2, 10).getTimeInMillis());
        assertEquals(2024, c.getLunarYear());
        // The 2024 Spring Festival is day 1 of the first lunar month.
        assertEquals(1, c.getDayOfLunarMonth());
    }
}
