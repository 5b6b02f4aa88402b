package com.rallarex.basecomponent.tool;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A GregorianCalendar that also reads its date as a Chinese lunar date (lunar years 1900 to 2100,
 * leap months included) and moves by lunar years, months and days. Every Calendar field keeps its
 * Gregorian meaning; the lunar fields follow the time, however it was set.
 */
public class LunarCalendar extends GregorianCalendar {

    /**
     * One entry per lunar year from 1900: bits 0-3 the leap month (0 for none), bits 4-15 the sizes
     * of months 12 down to 1 (bit 15 is month 1; a set bit means 30 days, a clear one 29), bit 16
     * the size of the leap month.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = MIN_YEAR + LUNAR_INFO.length - 1;
    /** 1900-01-31, the first day of lunar 1900. */
    private static final long BASE_DAY = epochDay(1900, Calendar.JANUARY, 31);

    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** The time the lunar fields below were worked out for. */
    private long lunarTime = Long.MIN_VALUE;
    private int lunarYear;
    private int lunarMonth;
    private int dayOfLunarMonth;
    private boolean leapMonth;

    /** Now. */
    public LunarCalendar() {
        super();
    }

    /** The same instant as the given calendar. */
    public LunarCalendar(Calendar calendar) {
        super();
        setTimeInMillis(calendar.getTimeInMillis());
    }

    /**
     * Local midnight of the given lunar date. A leap flag for a month that is not leap that year is
     * dropped, and a day past the month's end becomes its last day.
     */
    public LunarCalendar(int lunarYear, int lunarMonth, int dayOfLunarMonth, boolean leapMonth) {
        super();
        setLunarDate(lunarYear, lunarMonth, dayOfLunarMonth, leapMonth);
        set(Calendar.HOUR_OF_DAY, 0);
        set(Calendar.MINUTE, 0);
        set(Calendar.SECOND, 0);
        set(Calendar.MILLISECOND, 0);
    }

    public int getLunarYear() {
        updateLunar();
        return lunarYear;
    }

    public int getLunarMonth() {
        updateLunar();
        return lunarMonth;
    }

    public int getDayOfLunarMonth() {
        updateLunar();
        return dayOfLunarMonth;
    }

    public boolean isLeapMonth() {
        updateLunar();
        return leapMonth;
    }

    /**
     * Moves by lunar years (YEAR) or lunar months (MONTH), keeping the time of day; any other field
     * (days) moves as in add. A day the target month lacks becomes its last day, and a leap month
     * whose year has no such leap month becomes the ordinary month.
     */
    public void addByLunar(int field, int amount) {
        switch (field) {
            case Calendar.YEAR:
                setLunarDate(getLunarYear() + amount, getLunarMonth(), getDayOfLunarMonth(), isLeapMonth());
                break;
            case Calendar.MONTH:
                addLunarMonths(amount);
                break;
            default:
                add(field, amount);
                break;
        }
    }

    /** Moves by lunar months, a leap month counting as a month of its own. */
    public void addLunarMonths(int amount) {
        int year = getLunarYear();
        int month = getLunarMonth();
        boolean leap = isLeapMonth();
        for (int i = 0; i < amount; i++) {
            if (!leap && leapMonthOf(year) == month) {
                leap = true;
            } else if (month == 12) {
                year++;
                month = 1;
                leap = false;
            } else {
                month++;
                leap = false;
            }
        }
        for (int i = 0; i > amount; i--) {
            if (leap) {
                leap = false;
            } else if (month == 1) {
                year--;
                month = 12;
                leap = leapMonthOf(year) == 12;
            } else {
                month--;
                leap = leapMonthOf(year) == month;
            }
        }
        setLunarDate(year, month, getDayOfLunarMonth(), leap);
    }

    /** The date as lunar month and day, e.g. 正月初五; with showLeap a leap month reads 闰四月. */
    public String getLunar(boolean showLeap) {
        return monthName(getLunarMonth(), showLeap && isLeapMonth()) + dayName(getDayOfLunarMonth());
    }

    /** Days in that lunar month, 29 or 30; 0 for a leap month the year does not have. */
    public static long getMaxDayOfMonth(int lunarYear, int lunarMonth, boolean leapMonth) {
        if (leapMonth) {
            return leapMonthOf(lunarYear) == lunarMonth ? leapDays(lunarYear) : 0;
        }
        return monthDays(lunarYear, lunarMonth);
    }

    public static LunarCalendar solar2Lunar(Calendar calendar) {
        return new LunarCalendar(calendar);
    }

    /** The year's stem and branch, e.g. 甲辰 for 2024. */
    public static String getTraditionalYearName(int lunarYear) {
        return STEMS[Math.floorMod(lunarYear - 4, 10)] + BRANCHES[Math.floorMod(lunarYear - 4, 12)];
    }

    /** The year's animal, e.g. 龙 for 2024. */
    public static String getAnimalYearName(int lunarYear) {
        return ANIMALS[Math.floorMod(lunarYear - 4, 12)];
    }

    /** The stem and branch of the lunar year the instant falls in. */
    public static String getLunarYear(long timeInMillis) {
        return getTraditionalYearName(at(timeInMillis).getLunarYear());
    }

    /** The lunar month and day of the instant, a leap month marked 闰. */
    public static String getLunarMonthAndDay(long timeInMillis) {
        return at(timeInMillis).getLunar(true);
    }

    private static LunarCalendar at(long timeInMillis) {
        LunarCalendar calendar = new LunarCalendar();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    /** Works the lunar fields out again whenever the time has changed since the last time. */
    private void updateLunar() {
        long time = getTimeInMillis();
        if (time == lunarTime) return;
        long offset = epochDay(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)) - BASE_DAY;
        // Outside the table the nearest end of it is used.
        offset = Math.max(0, Math.min(offset, daysBefore(MAX_YEAR + 1) - 1));
        int year = MIN_YEAR;
        while (offset >= yearDays(year)) {
            offset -= yearDays(year);
            year++;
        }
        int leapOf = leapMonthOf(year);
        int month = 1;
        boolean leap = false;
        while (true) {
            int days = leap ? leapDays(year) : monthDays(year, month);
            if (offset < days) break;
            offset -= days;
            if (!leap && leapOf == month) {
                leap = true;
            } else {
                leap = false;
                month++;
            }
        }
        lunarYear = year;
        lunarMonth = month;
        dayOfLunarMonth = (int) offset + 1;
        leapMonth = leap;
        lunarTime = time;
    }

    /** Sets the Gregorian date of the lunar date, keeping the time of day. */
    private void setLunarDate(int year, int month, int day, boolean leap) {
        year = Math.max(MIN_YEAR, Math.min(year, MAX_YEAR));
        leap = leap && leapMonthOf(year) == month;
        int length = (int) getMaxDayOfMonth(year, month, leap);
        day = Math.max(1, Math.min(day, length));
        long offset = daysBefore(year);
        for (int m = 1; m < month; m++) {
            offset += monthDays(year, m);
            if (leapMonthOf(year) == m) offset += leapDays(year);
        }
        if (leap) offset += monthDays(year, month);
        offset += day - 1;
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.setTimeInMillis((BASE_DAY + offset) * 86400000L);
        set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
    }

    private static long epochDay(int year, int month, int day) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month, day);
        return Math.floorDiv(utc.getTimeInMillis(), 86400000L);
    }

    private static long daysBefore(int lunarYear) {
        long days = 0;
        for (int y = MIN_YEAR; y < lunarYear; y++) days += yearDays(y);
        return days;
    }

    private static int yearDays(int year) {
        int days = 348;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((LUNAR_INFO[year - MIN_YEAR] & bit) != 0) days++;
        }
        return days + leapDays(year);
    }

    private static int leapMonthOf(int year) {
        if (year < MIN_YEAR || year > MAX_YEAR) return 0;
        return LUNAR_INFO[year - MIN_YEAR] & 0xf;
    }

    private static int leapDays(int year) {
        if (leapMonthOf(year) == 0) return 0;
        return (LUNAR_INFO[year - MIN_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        return (LUNAR_INFO[year - MIN_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static String monthName(int month, boolean leap) {
        return (leap ? "闰" : "") + MONTH_NAMES[month - 1] + "月";
    }

    private static String dayName(int day) {
        switch (day) {
            case 10:
                return "初十";
            case 20:
                return "二十";
            case 30:
                return "三十";
            default:
                return DAY_TENS[day / 10] + DAY_UNITS[day % 10];
        }
    }
}
