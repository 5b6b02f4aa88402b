/*
 * Converts between date strings, Date objects, Calendar instances and epoch-millisecond values,
 * and builds display strings such as relative "ago" labels, weekday names and durations. Most
 * methods create a new SimpleDateFormat or Calendar on each call, using the default locale and
 * time zone, so calls share no formatter state; the only field is the ONE_DAY_MILLIS constant.
 * Most parsing helpers catch their parse failures and return 0, an empty string, the input
 * unchanged or the current time. stringToDate, stringToLong and handleDate let ParseException
 * escape. getTodayMillis anchors the "today" helpers, and getLatestAddDate hands each range check
 * to getDateAgo, which moves the Calendar it is given and moves it back.
 */
package com.rallarex.basecomponent.tool

import android.text.TextUtils
import app.util.DebugLog
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.DecimalFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTool {
    /**
     * Milliseconds in one day, 86,400,000, held as Int. Int products stay in range only up to 24
     * days (24 × 86,400,000 = 2,073,600,000), so getIntervalWeekDate and getAfter7Date scale it
     * with a Long operand.
     */
    private val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000

    /**
     * 日期转换成毫秒
     *
     * @param date
     * @return
     */
    fun Date2ms(date: String?): Long {
        // Expects a full date-time such as "2020-03-05 08:30:00". Any exception during parsing is
        // caught and gives 0, so the result cannot be told apart from the epoch itself.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            return format.parse(date)?.time ?: 0
        } catch (ex: Exception) {
        }
        return 0
    }

    /**
     * 日期转换成毫秒
     *
     * @param date
     * @return
     */
    fun date2ms(date: String?): Long {
        // Date-only counterpart of Date2ms. The result is local midnight of that date, and any
        // failure gives 0.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            return format.parse(date)?.time ?: 0
        } catch (ex: Exception) {
        }
        return 0
    }

    /**
     * interval
     *
     * @param startDate
     * @param endDate
     * @return
     */
    fun differ(startDate: String?, endDate: String?): Int {
        // Each date is split on "-" into year, month and day, and both are pinned to 12:00:00
        // local time. A one-hour daylight-saving shift therefore cannot move the quotient across a
        // day. For example, "2024-03-01" to "2024-03-04" gives 3, and swapped arguments give -3.
        // Milliseconds keep the value from getInstance, which is the same for both dates, so it
        // cancels out. A null argument gives 0, and non-numeric parts throw NumberFormatException.
        var i = 0
        if (startDate != null && endDate != null) {
            val calendar = Calendar.getInstance()
            val small = startDate.split("-")
            // The month is reduced by one because Calendar months are zero-based.
            calendar[small[0].toInt(), small[1].toInt() - 1, small[2].toInt(), 12, 0] = 0
            val smallOne = calendar.timeInMillis
            val big = endDate.split("-")
            calendar[big[0].toInt(), big[1].toInt() - 1, big[2].toInt(), 12, 0] = 0
            val bigOne = calendar.timeInMillis
            // Integer division truncates toward zero.
            i = ((bigOne - smallOne) / ONE_DAY_MILLIS).toInt()
        }
        return i
    }

    fun formatDate(dateMillis: Long, pattern: String?): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(dateMillis)
    }

    /**
     * Parses rather than formats: it returns epoch millis, or 0 when a ParseException is caught.
     * Other exceptions, such as one from an invalid pattern, propagate.
     */
    fun formatDate(date: String?, pattern: String?): Long {
        try {
            val parse = SimpleDateFormat(pattern, Locale.getDefault()).parse(date)
            if (parse != null) {
                return parse.time
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return 0
    }

    fun formatDate2String(date: Date?, pattern: String?): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /**
     * TimeZone.getTimeZone falls back to GMT for an ID it does not recognise.
     */
    fun formatDateWithZone(dateMillis: Long, timezoneName: String?, pattern: String?): String {
        val timeZone = TimeZone.getTimeZone(timezoneName)
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        format.timeZone = timeZone
        return format.format(dateMillis)
    }

    fun formatTimestamp(timestamp: String?): String {
        return if (timestamp == null || timestamp == "") {
            ""
        } else {
            // Right-pads with zeros and keeps the first 13 characters. A 10-digit seconds value
            // "1700000000" becomes the millisecond string "1700000000000". Longer input is cut to
            // 13 characters, and the 14 zeros let even a one-character input reach that length.
            val ts = "${timestamp}00000000000000"
            StringBuffer(ts).substring(0, 13)
        }
    }

    //根据date字符串，向后加days天
    fun getAddDayDate(date: String, days: Int): String? {
        // getDateToCalenar keeps the current time when the date cannot be parsed, so the offset
        // then counts from now. Calendar.add rolls over month ends: "2024-01-30" plus 3 days gives
        // "2024-02-02".
        val calendar = getDateToCalenar(date)
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.timeInMillis)
    }

    //根据日期，向后加几个月
    fun getAddMonthDate(date: String?, months: Int): String {
        val calendar = getDateToCalenar(date)
        // Adding months clamps the day to the target month's length: "2024-01-31" plus 1 gives
        // "2024-02-29".
        calendar.add(Calendar.MONTH, months)
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.timeInMillis)
    }

    //根据date字符串，向后加weeks周
    fun getAddWeekDate(date: String?, weeks: Int): String {
        val calendar = getDateToCalenar(date)
        // Each week adds seven days through Calendar, so year boundaries are handled.
        calendar.add(Calendar.WEEK_OF_YEAR, weeks)
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.timeInMillis)
    }

    //获取2年后的日期
    fun getAfter2YearDate(): String {
        // Only the year is changed by arithmetic. The month and day strings from today's date are
        // copied unchanged.
        val strs = getTodayDateStr().split("-")
        return "${strs.first().toInt() + 2}-${strs[1]}-${strs[2]}"
    }

    //根据天数偏移获取格式化的日期 eg:2017-10-20,yyyy-MM-dd,MM-dd
    fun getAfterDate(daysCount: Int, pattern: String?): String {
        val currentTimeMillis = getTodayMillis()
        // Adds fixed 24-hour multiples to local midnight today, with the Long literal keeping the
        // product in Long. It does not use Calendar.add.
        return formatDate(currentTimeMillis + daysCount * (24 * 60 * 60 * 1000L), pattern)
    }

    fun getAfterDayDate(): Calendar {
        // Now plus exactly 24 hours, keeping the current time of day.
        val afterDate = System.currentTimeMillis() + ONE_DAY_MILLIS
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = afterDate
        return calendar
    }

    fun getAfterMonthDate(): Calendar {
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimeMillis
        // Calendar.add clamps the day, so on 31 January the result is the last day of February.
        calendar.add(Calendar.MONTH, 1)
        return calendar
    }

    fun getAfterWeekDate(): Calendar {
        // 7 × ONE_DAY_MILLIS is 604,800,000, which is computed in Int and still in range before it
        // is widened for the Long addition.
        val afterDate = System.currentTimeMillis() + (7 * ONE_DAY_MILLIS)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = afterDate
        return calendar
    }

    fun getAfterYearDate(): Calendar {
        val calendar = Calendar.getInstance()
        // Reads the current time as "yyyy-MM-dd-HH-mm" and splits it into five parts. The Calendar
        // is then set to the same month, day, hour and minute one year later. Seconds and
        // milliseconds keep the values from getInstance.
        val now = getTodayDateWithHourAndSecond("yyyy-MM-dd-HH-mm")
        val dateParts = now.split("-")
        val year = dateParts.first()
        calendar[year.toInt() + 1, dateParts[1].toInt() - 1, dateParts[2].toInt(), dateParts[3].toInt()] = dateParts[4].toInt()
        return calendar
    }

    /**
     * 获取明年1月1日的毫秒时间戳
     */
    fun getAfterYearMillis(): Long {
        val calendar = Calendar.getInstance()
        val today = getTodayDateStr()
        val dateParts = today.split("-")
        val year = dateParts.first()
        // Month index 0 is January, so the Calendar is set to day 1, hour 0, minute 0 of next
        // year.
        calendar[year.toInt() + 1, 0, 1, 0] = 0
        return calendar.timeInMillis
    }

    /**
     * 获取年龄 格式：(23岁)
     *
     * @param date 2018-01-18
     * @return
     */
    fun getAge(date: String): String {
        val cal = Calendar.getInstance()
        val curYear = cal[Calendar.YEAR]  //得到当前时间年份
        var curTime = ""
        // Only the first four characters are read as the year, so birthdays are ignored:
        // "2018-01-18" in 2024 gives "(6岁)". A non-empty string shorter than four characters
        // throws.
        if (!TextUtils.isEmpty(date)) {
            val year = date.substring(0, 4)
            val age = curYear - year.toInt()
            curTime = "(${age}岁)"
        }
        return curTime
    }

    fun getAllTimes(date: Date?): String {
        // With no Locale argument, SimpleDateFormat uses the default locale.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
    }

    fun getAllTimes(date: Date?, pattern: String?): String {
        return SimpleDateFormat(pattern).format(date)
    }

    fun getDateToCalenar(dateString: String?): Calendar {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var currentDate = Date()
        try {
            // When parsing fails, the Calendar keeps the current time from getInstance. The
            // getAdd*Date helpers inherit this fallback.
            currentDate = sdf.parse(dateString)
            calendar.time = currentDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return calendar
    }

    fun getDateToCalendarFormat(dateString: String?, format: String?): Calendar {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(format)
        var currentDate = Date()
        try {
            // Same as getDateToCalenar, but with a pattern supplied by the caller.
            currentDate = sdf.parse(dateString)
            calendar.time = currentDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return calendar
    }

    fun getDateWithHourMinute(strDate: String): String {
        var newDate = strDate
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        try {
            // "2024-05-06 14:30:00" becomes "14:30". Input that cannot be parsed is returned
            // unchanged.
            val date = formatter.parse(newDate)
            val outputFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
            newDate = if (date != null) outputFormat.format(date) else newDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return newDate
    }

    fun getDateWithoutSecond(strDate: String): String {
        var newDate = strDate
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        try {
            // "2024-05-06 14:30:00" becomes "2024.05.06 14:30". Input that cannot be parsed is
            // returned unchanged.
            val date = formatter.parse(newDate)
            val outputFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)
            newDate = if (date != null) outputFormat.format(date) else newDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return newDate
    }

    fun getDays(date: Date?): String {
        return SimpleDateFormat("dd").format(date)
    }

    /**
     * 根据秒转时间格式
     */
    fun getHMS(date: String?): String {
        // The input is a count of seconds, and a non-numeric string throws NumberFormatException.
        // For 3725, the hour step leaves 1 hour and 125 seconds, the minute step leaves 2 minutes
        // and 5 seconds, and the result is "1:02:05". An input of 125 gives "2:05", and 45 gives
        // "45". Smaller units are zero-padded only when a larger unit is shown.
        val seconds: Long = java.lang.Long.valueOf(date)
        var minuScale = 60L
        var hourScale = minuScale * minuScale
        var hour = 0L
        var minu = 0L
        var second = seconds
        if (second >= hourScale) {
            hour = second / hourScale  //整小时
            second = second % hourScale
        }
        if (second >= minuScale) {
            minu = second / minuScale  //整分钟
            second = second % minuScale
        }
        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, minu, second)
        }
        if (minu > 0) {
            return String.format("%d:%02d", minu, second)
        }
        return second.toString()
    }

    fun getHour(seconds: Int): String {
        val hour = seconds / (60 * 60)
        // Whole hours return an integer string: 7200 gives "2". Otherwise the value gets one
        // decimal: 5400 gives "1.5". Values under a tenth of an hour collapse to "0", so 300
        // seconds gives "0".
        if (seconds % (60 * 60) == 0) {
            return hour.toString()
        } else {
            val format = DecimalFormat("##0.0")
            return (if (seconds / (60 * 60.0f) < 0.1) 0 else format.format(seconds / (60 * 60.0f))).toString()
        }
    }

    fun getISOTimeDate(date: Date?): String {
        // Gson's ISO8601Utils.format writes the instant in UTC.
        return ISO8601Utils.format(date)
    }

    /**
     * 毫秒时间戳转ISO时间字符串
     *
     * @param dateMillis
     * @return
     */
    fun getISOTimeDate(dateMillis: Long): String {
        val date = Date()
        date.time = dateMillis
        return ISO8601Utils.format(date)
    }

    fun getISOTimeMillis(date: String?): Long {
        try {
            // Parses from position 0 and accepts any offset the string carries. A ParseException
            // gives 0.
            return ISO8601Utils.parse(date, ParsePosition(0)).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    // 获取ISO时间，一般是2017-09-01T12:00，标识这个时间的style
    fun getISOTimeSameStyle(datetime: String?): String {
        try {
            // A round trip through Date rewrites the text in UTC. For example,
            // "2017-09-01T12:00+08:00" becomes "2017-09-01T04:00:00Z". Parse failure gives "".
            return ISO8601Utils.format(ISO8601Utils.parse(datetime, ParsePosition(0)))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    fun getIntervalWeekDate(weekCount: Int, startDate: Long, isBefore: Boolean): Long {
        val intervalDate = Calendar.getInstance()
        val data = if (isBefore) {
            // Weeks are fixed 7 × 24-hour blocks computed in Long. For weekCount 2 the shift is
            // 1,209,600,000 ms, subtracted when isBefore is true and added otherwise. The
            // resulting millis are logged through DebugLog before being returned.
            startDate - (weekCount * 7L * ONE_DAY_MILLIS)
        } else {
            startDate + (weekCount * 7L * ONE_DAY_MILLIS)
        }

        intervalDate.timeInMillis = data
        DebugLog.logWarning("getIntervalWeekDate", data.toString() + "")
        return data
    }

    /**
     * 根据时间判断时间戳轴上的时间
     *
     * @param stringDate
     * @return
     */
    fun getLatestAddDate(stringDate: String?): String {
        // Tests ranges from coarsest to finest: a year or more, half a year, one month, today,
        // yesterday, then a count of days. Every getDateAgo call returns addDateCal to the parsed
        // time, so each later test starts from the original instant.
        if (TextUtils.isEmpty(stringDate)) {
            return ""
        }
        try {
            // stringToDate needs "yyyy-MM-dd HH:mm:ss", and its ParseException is turned into ""
            // by the catch below.
            val date = stringToDate(stringDate)
            val addDateCal = Calendar.getInstance()
            // 添加的时间
            addDateCal.time = date
            // 当前时间
            val currentDateCal = Calendar.getInstance()
            // 求出一年前
            val yearTimeStr = getDateAgo(addDateCal, currentDateCal, Calendar.YEAR, 1)
            // For example, if the item was added on 2022-01-10 and it is now 2024-03-01, adding
            // one year still lands before now, so the result is "1年以上".
            if (!TextUtils.isEmpty(yearTimeStr)) {
                return yearTimeStr
            }
            // 求出半年前
            val halfYearTimeStr = getDateAgo(addDateCal, currentDateCal, Calendar.MONTH, 6)
            if (!TextUtils.isEmpty(halfYearTimeStr)) {
                return halfYearTimeStr
            }
            // 求出1月前
            val monthTimeStr = getDateAgo(addDateCal, currentDateCal, Calendar.MONTH, 1)
            if (!TextUtils.isEmpty(monthTimeStr)) {
                return monthTimeStr
            }
            var currentHourTimeStr: String
            var currentMinuteTimeStr: String
            // 判断是否是今天
            if (addDateCal.get(Calendar.MONTH) == currentDateCal.get(Calendar.MONTH) && addDateCal.get(Calendar.DAY_OF_MONTH) == currentDateCal.get(Calendar.DAY_OF_MONTH)) {
                // The hour and minute are inserted without zero padding, so 09:05 is shown as
                // "9:5".
                currentHourTimeStr = "${addDateCal.get(Calendar.HOUR_OF_DAY)}"
                currentMinuteTimeStr = "${addDateCal.get(Calendar.MINUTE)}"
                return "今天 " + currentHourTimeStr + ":" + currentMinuteTimeStr
            }
            // 判断是否是昨天
            addDateCal.add(Calendar.DAY_OF_MONTH, 1)
            // After moving forward one day, a day-of-month equal to today's means the added time
            // was yesterday.
            if (addDateCal.get(Calendar.DAY_OF_MONTH) == currentDateCal.get(Calendar.DAY_OF_MONTH)) {
                currentHourTimeStr = "${addDateCal.get(Calendar.HOUR_OF_DAY)}"
                currentMinuteTimeStr = "${addDateCal.get(Calendar.MINUTE)}"
                return "昨天 " + currentHourTimeStr + ":" + currentMinuteTimeStr
            }
            // 去掉加一天的影响
            addDateCal.add(Calendar.DAY_OF_MONTH, -1)
            // 求出x天前
            val yesterdayTimeStr = getDateAgo(addDateCal, currentDateCal, Calendar.DAY_OF_MONTH, 2)
            if (!TextUtils.isEmpty(yesterdayTimeStr)) {
                return yesterdayTimeStr
            }
        } catch (e: ParseException) {
            return ""
        }
        return ""
    }

    /**
     * 根据sub和value求出x天/月/年前
     */
    private fun getDateAgo(addDateCal: Calendar, currentDateCal: Calendar, sub: Int, value: Int): String {
        // Adds value units to the added time. If that is still after now, the item is less than
        // value units old, so the YEAR and MONTH checks return "". Every branch that matches a
        // field subtracts the same amount again, so the caller's Calendar ends where it began.
        addDateCal.add(sub, value)
        val time = addDateCal.time.time
        val current = currentDateCal.time.time
        // 如果添加时间在当前时间的前面
        if (time > current && sub != Calendar.DAY_OF_MONTH) {
            addDateCal.add(sub, -value)
            return ""
        }
        // 求出x年前
        if (sub == Calendar.YEAR) {
            addDateCal.add(sub, -value)
            return "$value" + "年以上"
        }
        // 求出半年前
        if (sub == Calendar.MONTH && value == 6) {
            addDateCal.add(sub, -value)
            // 求得了半年前
            return "半年前"
        }
        // 求出x月前
        if (sub == Calendar.MONTH) {
            addDateCal.add(sub, -value)
            // Month gap wraps modulo 12. With an item added on 2023-11-20 and now 2024-02-05, the
            // result is (1 − 10 + 12) % 12 = 3, giving "3个月前".
            val month = (currentDateCal.get(Calendar.MONTH) - addDateCal.get(Calendar.MONTH) + 12) % 12
            return month.toString() + "个月前"
        }
        // 求出x天前
        if (sub == Calendar.DAY_OF_MONTH) {
            addDateCal.add(sub, -value)
            // Whole days come from the elapsed seconds as a Float. If stepping that many days does
            // not reach today's day of month, one more day is counted. Added Feb 1 22:00 and now
            // Feb 4 08:00 gives 2 whole days, and Feb 3 ≠ Feb 4, so day becomes 3 and the result
            // is "3天前". The add, add and subtract steps net to zero.
            val time = (currentDateCal.time.time - addDateCal.time.time) / 1000.toFloat()
            var day = (time / 60 / 60 / 24).toInt()
            // 在添加day天
            addDateCal.add(sub, day)
            // 判断添加day天后是否和当前天在一天
            if (addDateCal.get(sub) != currentDateCal.get(sub)) {
                // 不在一天
                day++
            }
            addDateCal.add(sub, -day)
            // A one-day result gives "" so the caller's yesterday branch owns that case.
            return if (day == 1) {
                ""
            } else {
                day.toString() + "天前"
            }
        }
        return ""
    }

    /**
     * 根据秒数计算分钟数
     */
    fun getMinute(seconds: Int): String {
        // Whole minutes return an integer string, so 120 gives "2". Otherwise the value gets one
        // decimal: 90 gives "1.5". Values under 0.1 minute become "0", so 5 seconds gives "0".
        val minute = seconds / 60
        if (seconds % 60 == 0) {
            return minute.toString()
        }
        else {
            val format = DecimalFormat("##0.0")
            return (if (seconds / 60.0f < 0.1) 0 else format.format(seconds / 60.0f)).toString()
        }
    }

    fun getNextDayDate(dayMillis: Long, count: Int): Calendar {
        // Adds count fixed 24-hour days in Long to the given instant, keeping its time of day.
        val oneTimestrap = dayMillis + (24 * 60 * 60 * 1000L * count)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = oneTimestrap
        return calendar
    }

    /**
     * 获取日期不带时分秒
     * 格式为2017-07-10
     *
     * @param dateMillis
     * @return
     */
    fun getNoHourDate(dateMillis: Long): String {
        return formatDate(dateMillis, "yyyy-MM-dd")
    }

    /**
     * 按指定格式格式化毫秒时间戳
     *
     * @param dateMillis
     * @param pattern
     * @return
     */
    fun getNoHourDate(dateMillis: Long, pattern: String?): String {
        return formatDate(dateMillis, pattern)
    }

    /**
     * Local midnight of the date, or 0 when parsing fails, both through formatDate.
     */
    fun getNoHourMillis(dateString: String?): Long {
        return formatDate(dateString, "yyyy-MM-dd")
    }

    fun getNoSecond(date: Date?): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
    }

    fun getNoSecondPont(date: Date?): String {
        return SimpleDateFormat("yyyy.MM.dd HH:mm").format(date)
    }

    fun getNoSeconds(date: Date?, pattern: String?): String {
        return SimpleDateFormat(pattern).format(date)
    }

    /**
     * Only hour and minute are kept; the date is dropped entirely.
     */
    fun getNoYearDate(dateMillis: Long): String {
        return formatDate(dateMillis, "HH:mm")
    }

    fun getNowTime(): String {
        return getAllTimes(Date(System.currentTimeMillis()))
    }

    fun getNowTimeBySecond(): String {
        // Current Unix time in whole seconds, truncated.
        return (System.currentTimeMillis() / 1000).toString()
    }

    /**
     * 根据offset长度获取当前格式化的日期 eg:2017-10-20,yyyy-MM-dd,MM-dd
     *
     * @param index
     * @return 格式化过后的当前日期
     */
    fun getOffsetDay(index: Int, pattern: String?): String {
        val calendar = Calendar.getInstance()
        // Calendar.add on DATE keeps the current time of day and accounts for daylight-saving
        // changes, unlike the fixed multiples in getAfterDate.
        calendar.add(Calendar.DATE, index)
        return formatDate(calendar.timeInMillis, pattern)
    }

    //根据offset长度获取指定时间偏移后的格式化日期
    fun getOffsetDay(millis: Long, index: Int, pattern: String?): String {
        return formatDate(getOffsetMillis(millis, index), pattern)
    }

    //根据offset长度获取当前毫秒时间戳
    fun getOffsetMillis(millis: Long, index: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar.add(Calendar.DATE, index)
        return calendar.timeInMillis
    }

    /**
     * @param index 相对今天的天数偏移
     * @return 偏移后日期的星期
     */
    fun getOffsetWeek(index: Int): String {
        // Uses fixed 24-hour days. The "E" pattern yields the short weekday name in the default
        // locale.
        val afterDate = System.currentTimeMillis() + (index * 24L * 60 * 60 * 1000)
        return getWeek(afterDate, "E")
    }

    fun getStringDate(date: Date?): String {
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    fun getStringDate(date: Date?, pattern: String?): String {
        return SimpleDateFormat(pattern).format(date)
    }

    fun getStringDatePoint(date: Date?): String {
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    // 去掉日期字符串末尾的秒
    fun getStringNoSecond(date: String): String {
        // Drops the last three characters: "2024-05-06 14:30:00" becomes "2024-05-06 14:30".
        // Inputs shorter than three characters throw.
        return date.substring(0, date.length - 3)
    }

    fun getStringToLong(dateString: String?): Long {
        if (TextUtils.isEmpty(dateString)) {
            return 0
        }
        // Null or empty input gives 0. A ParseException leaves dateValue at the current time, so
        // unparseable input returns now.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var dateValue = Date()
        try {
            dateValue = sdf.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return dateValue.time
    }

    fun getTimeOfMonthEnd(): Long {
        val calendar = Calendar.getInstance()
        //清除分、秒、毫秒
        calendar.clear(Calendar.MINUTE)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MILLISECOND)

        // getActualMaximum gives 28 to 31 depending on the month and leap year, for example 29 in
        // February 2024.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DATE)//获取月末
        return calendar.timeInMillis//获取月末时间戳
    }

    fun getTimeOfMonthStart(): Long {
        //获取当前月第一天：
        val calendar = Calendar.getInstance()
        // Midnight of the current day, then moved to day 1 of the month.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar.clear(Calendar.MINUTE)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MILLISECOND)
        calendar.set(Calendar.DAY_OF_MONTH, 1)//设置为1号,当前日期既为本月第一天
        return calendar.timeInMillis
    }

    fun getTimeOfWeekEnd(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar.clear(Calendar.MILLISECOND)
        // Saturday 23:59:59.000 of the current week. Which week is meant follows the Calendar's
        // locale-dependent week definition.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
        return calendar.timeInMillis
    }

    fun getTimeOfWeekStart(): Long { //获取本周第一天的0:00:00
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar.clear(Calendar.MINUTE)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MILLISECOND)
        // firstDayOfWeek depends on the locale: Sunday in the US, Monday in many European locales.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)//设置为本周第一天
        return calendar.timeInMillis
    }

    /**
     * 根据时间戳返回时间状况
     *
     * @return
     */
    fun getTimeStatus(timestamp: String): String {
        return getTimeStatus("yyyy.MM.dd HH:mm", timestamp)
    }

    fun getTimeStatus(format: String?, timestamp: String): String {
        // formatTimestamp pads seconds-precision input to milliseconds. Empty or non-digit input
        // makes toLong throw NumberFormatException, and a future timestamp gives "". Elapsed
        // 150,000 ms gives "2分钟前", and 5 h 20 min gives "5小时前".
        val timestrap = formatTimestamp(timestamp).toLong()
        val todayStrap = System.currentTimeMillis()
        if (timestrap > todayStrap) {
            return ""
        }
        val elapsed = todayStrap - timestrap
        if (elapsed < (1 * 60 * 1000)) {
            return "刚刚"
        } else if (elapsed < 60 * 60 * 1000) {
            return "${elapsed / 1000 / 60}分钟前"
        } else if (elapsed < ONE_DAY_MILLIS) {
            val hour = elapsed / 1000 / 60 / 60
            return "${hour}小时前"
        }
        else if (timestrap >= todayStrap - (2 * ONE_DAY_MILLIS)) {
            return "昨天"
        }
        val dateFormat = SimpleDateFormat(format, Locale.CHINA)
        return dateFormat.format(timestrap)
    }

    fun getTimeStrMinute(countDownSeconds: Long): String {
        var minute: Long
        var minuteStr: String
        // Whole minutes, zero-padded below 10: 125 seconds gives "02", and 900 gives "15".
        minute = countDownSeconds / 60

        if (minute < 10) {
            minuteStr = "0$minute"
        } else {
            minuteStr = "$minute"
        }
        return minuteStr
    }

    /**
     * countDownSeconds 需要显示的时间
     */
    fun getTimeStrMinuteOrHour(countDownSeconds: Long): String {
        var minute: Long
        var minuteStr: String
        // Same computation as getTimeStrMinute: 3600 seconds gives "60".
        minute = countDownSeconds / 60
        if (minute < 10) {
            minuteStr = "0$minute"
        }
        else {
            minuteStr = "$minute"
        }
        return minuteStr
    }

    /**
     * 根据时间求时间毫秒值
     * @param date 时间
     * @return 毫秒值
     */
    fun getTimesLong(date: String?): Long {
        var parsedDate: Date? = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            // parse either returns a Date or throws. On ParseException, parsedDate keeps the
            // current time, so the result is now.
            parsedDate = sdf.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return parsedDate!!.time
    }

    /**
     * 获取当天日期
     * @return
     */
    fun getTodayDate(): Calendar {
        val calendar = Calendar.getInstance()
        // Local midnight of today.
        calendar.timeInMillis = getTodayMillis()
        return calendar
    }

    fun getTodayDateStr(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(getTodayMillis())
    }

    /**
     * 日期返回格式自定义
     */
    fun getTodayDateWithHourAndSecond(pattern: String?): String {
        // Formats the current instant with whatever pattern is passed.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(System.currentTimeMillis())
    }

    fun getTodayMillis(): Long {
        // Local midnight today. getTodayDate, getTodayDateStr, getAfterDate, getAfter7Date and
        // getAfterDateMillis all build on this value.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    fun getAfter7Date(): Long {
        return getTodayMillis() + 7L * ONE_DAY_MILLIS
    }

    fun getAfterDateMillis(daysCount: Int): Long {
        return getTodayMillis() + daysCount * (24 * 60 * 60 * 1000L)
    }

    /**
     * 获取传入毫秒数的星期
     */
    fun getWeek(dateMillis: Long, pattern: String?): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(dateMillis)
    }

    fun getWeek(): String {
        // Bilingual label for the current weekday; the when always matches, since DAY_OF_WEEK is 1
        // to 7.
        val c = Calendar.getInstance()
        val dayForWeek: Int
        var week = ""
        dayForWeek = c[Calendar.DAY_OF_WEEK]
        when (dayForWeek) {
            Calendar.MONDAY -> week = "星期一 Mon."
            Calendar.TUESDAY -> week = "星期二 Tues."
            Calendar.WEDNESDAY -> week = "星期三 Wed."
            Calendar.THURSDAY -> week = "星期四 Thur."
            Calendar.FRIDAY -> week = "星期五 Fri."
            Calendar.SATURDAY -> week = "星期六 Sat."
            Calendar.SUNDAY -> week = "星期日 Sun."
        }
        return week
    }

    fun getWeekNumber(): String {
        // Numbers the week from Monday as 1 to Sunday as 7, whereas Calendar uses 1 for Sunday.
        val c = Calendar.getInstance()
        val dayForWeek: Int
        var week = ""
        dayForWeek = c[Calendar.DAY_OF_WEEK]
        when (dayForWeek) {
            Calendar.MONDAY -> week = "1"
            Calendar.TUESDAY -> week = "2"
            Calendar.WEDNESDAY -> week = "3"
            Calendar.THURSDAY -> week = "4"
            Calendar.FRIDAY -> week = "5"
            Calendar.SATURDAY -> week = "6"
            Calendar.SUNDAY -> week = "7"
        }
        return week
    }

    fun getWeekOfDate(date: Date?): String {
        var weekOfDays = ""
        val cal = Calendar.getInstance()
        cal.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one puts Sunday at
        // 0.
        val w = cal[Calendar.DAY_OF_WEEK] - 1
        when (w) {
            0 -> weekOfDays = "日"
            1 -> weekOfDays = "一"
            2 -> weekOfDays = "二"
            3 -> weekOfDays = "三"
            4 -> weekOfDays = "四"
            5 -> weekOfDays = "五"
            6 -> weekOfDays = "六"
        }
        return weekOfDays
    }

    /**
     * @param index 0为周日，1到6为周一到周六
     * @return
     */
    fun getWeekString(index: Int): String? {
        val week = mutableListOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        var i = index - 1
        if (index == 0) {
            i = 6
        }
        // Only indexes 0 to 7 stay inside the seven-element list; any other value throws
        // IndexOutOfBoundsException.
        return week[i]
    }

    fun getYMD(date: Date?): String {
        return SimpleDateFormat("yyyy年MM月dd日").format(date)
    }

    fun getYear(date: Date?): Int {
        // Formats the year as text and parses it back to Int.
        return SimpleDateFormat("yyyy").format(date).toInt()
    }

    // 获取几天以前时间
    @Throws(Exception::class)
    fun handleDate(time: String?): String {
        var dd = ""
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Formatting to "yyyy-MM-dd" and parsing back truncates both instants to local midnight,
        // so groupDay counts calendar days. A malformed time throws ParseException from
        // stringToLong. Zero or a negative value gives "今天", 1 gives "昨天 ", and larger values give
        // "".
        val currentDate = sdf.parse(sdf.format(Date(stringToLong(time))))
        val todayDate = sdf.parse(sdf.format(Date()))
        val groupDay = (todayDate.time - currentDate.time) / ONE_DAY_MILLIS
        if (groupDay < 1) {
            val format = SimpleDateFormat("HH:mm")
            dd = "今天"
        } else if (groupDay == 1L) {
            val format = SimpleDateFormat("HH:mm")
            dd = "昨天 "
        } else {
            val format = SimpleDateFormat("yyyy/MM/dd")
        }
        return dd
    }

    /**
     * 判断时间是否为今天 Param time 需要判断的时间戳
     */
    fun isToday(time: Long): Boolean {
        // Compares day-of-year and year in the default time zone; the Calendar is read for now
        // before being moved to time.
        val calendar = Calendar.getInstance()
        val nowDay = calendar.get(Calendar.DAY_OF_YEAR)
        val nowYear = calendar.get(Calendar.YEAR)
        calendar.timeInMillis = time
        val day = calendar.get(Calendar.DAY_OF_YEAR)
        val year = calendar.get(Calendar.YEAR)
        return nowDay == day && nowYear == year
    }

    fun isOneDay(date1: Date?, date2: Date?): Boolean {
        // Two dates count as one day when their "yyyy-MM-dd" strings match in the default time
        // zone.
        return getAllTimes(date1, "yyyy-MM-dd") == getAllTimes(date2, "yyyy-MM-dd")
    }

    fun isTodayBefore(timeMillis: Long): Boolean {
        // Compares with the current instant, so it is true for any earlier moment, including one
        // earlier today.
        return timeMillis < System.currentTimeMillis()
    }

    /**
     * 日期转换成毫秒
     *
     * @param strDate
     * @param pattern
     * @return
     */
    fun string2ms(strDate: String?, pattern: String?): Long {
        // Any exception, including one from an invalid pattern, gives 0.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        try {
            return format.parse(strDate)?.time ?: 0
        } catch (ex: Exception) {
        }
        return 0
    }

    @Throws(ParseException::class)
    fun stringToDate(strTime: String?): Date? {
        // ParseException propagates to callers. getLatestAddDate catches it and returns "", while
        // stringToLong passes it on.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return formatter.parse(strTime)
    }

    @Throws(ParseException::class)
    fun stringToLong(strTime: String?): Long {
        val date = stringToDate(strTime)
        // A successful parse returns the Date's epoch millis.
        return if (date == null) 0 else dateToLong(date) // 字符串转成时间戳
    }

    // date类型转换为毫秒时间戳
    fun dateToLong(date: Date): Long {
        return date.time
    }

}
