/*
 * Turns a DaysTb event record into the texts shown for it: a status word (还有, 已经 or empty), a
 * countdown string and the calendar the countdown points at. onDaysDbCallback parses the record's
 * date and today's date, wraps both in LunarCalendar for lunar records, and for weekly, monthly
 * and yearly rules picks the next occurrence. It then passes the target to noRepeat or straight to
 * setBottomText. setBottomText formats the gap according to date_format, using Joda periods for
 * solar dates and the three lunar diff helpers otherwise. The object-level year, month and day
 * fields are overwritten as a side effect of these calls.
 */
package com.rallarex.daymatter.tool

import android.annotation.SuppressLint

import app.util.DebugLog
import com.rallarex.basecomponent.tool.DateTool
import com.rallarex.basecomponent.tool.LunarCalendar
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.db.tb.is_lunar

import java.util.Calendar
import kotlin.math.abs

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

object DaysDbTool {


    /**
     * Shared across all calls and written by setBottomText and by the weekly branch of
     * onDaysDbCallback with the latest absolute component. Reading one before any call has
     * assigned it throws UninitializedPropertyAccessException. In the year-month-day format a zero
     * component is not written, so the field keeps the value from an earlier call.
     */
    lateinit var day: String
    lateinit var month: String
    lateinit var year: String


    /**
     * Compared by value in noRepeat to decide when the status word is cleared.
     */
    const val TODAY_TEXT = "就是今天"



    /**
     * 按日期格式计算今天与目标日期之间的倒计时文本
     */
    @SuppressLint("SetTextI18n")
    private fun setBottomText(
        todayCa: Calendar,
        remindCa: Calendar,
        daysTb: DaysTb,
        isNewEvent: Boolean = false,//是否是新建立
        isWidget: Boolean = false//是否是小部件
    ): String {

        val year: Int
        val month: Int
        val day: Int

        // Every caller in this object passes LunarCalendar instances for lunar records; a plain
        // Calendar here would fail the cast with ClassCastException.
        if (daysTb.is_lunar() == 1) {
            val todayCalendar = (todayCa as LunarCalendar)
            val remindCalendar = (remindCa as LunarCalendar)

            // The year difference is negative when the target is already past, which is why the
            // formatting below uses absolute values.
            year = getDiffLunarYear(todayCalendar, remindCalendar)
            month = getDiffLunarMonth(todayCalendar, remindCalendar)
            day = getDiffLunarDay(todayCalendar, remindCalendar)

        } else {
            //阳历

            if (remindCa.timeInMillis >= todayCa.timeInMillis) {
                // The Period always runs from the earlier instant to the later one, so its parts
                // are non-negative. PeriodType.yearMonthDay has no weeks field, so weeks fold into
                // days: a gap of 1 year, 2 months and 10 days yields 1, 2 and 10.
                val todayTime = DateTime(todayCa.timeInMillis)
                val remindTime = DateTime(remindCa.timeInMillis)

                val period = Period(todayTime, remindTime, PeriodType.yearMonthDay())
                year = period.years
                month = period.months
                day = period.days

            } else {
                val remindTime = DateTime(remindCa.timeInMillis)
                val todayTime = DateTime(todayCa.timeInMillis)
                val period = Period(remindTime, todayTime, PeriodType.yearMonthDay())
                year = period.years
                month = period.months
                day = period.days

            }
        }



        var countDownText = ""
        // Format 1 is skipped for widgets, which fall through to the weeks-and-days branch. Zero
        // parts are dropped, so 1 year, 0 months and 3 days gives 1年3天. With isNewEvent the 个 is
        // dropped, giving 2月 instead of 2个月. When all three parts are zero the result is an empty
        // string.
        if (daysTb.date_format == 1 && !isWidget) {
            //年月日
            val yearStr: String = if (year == 0) {
                ""
            } else {
                DaysDbTool.year = Math.abs(year).toString()
                "${Math.abs(year)}年"
            }
            val monthStr: String = if (month == 0) {
                ""
            } else {
                DaysDbTool.month = Math.abs(month).toString()
                "${Math.abs(month)}${if (isNewEvent) "" else "个"}月"
            }
            val dayStr: String = if (day == 0) {
                ""
            } else {
                DaysDbTool.day = Math.abs(day).toString()
                "${Math.abs(day)}天"
            }
            countDownText = "$yearStr$monthStr$dayStr"
        } else if (daysTb.date_format == 2) {
            //纯天数
            //天数相差
            if (remindCa.timeInMillis - todayCa.timeInMillis >= 0) {
                // Both branches compute the same whole-day count: the absolute millisecond gap
                // divided by 86,400,000 and truncated, so a 36-hour gap counts as 1 day.
                DaysDbTool.day =
                    (abs(todayCa.timeInMillis - remindCa.timeInMillis) / 1000 / 60 / 60 / 24).toString()
                //今天离目标日期还有几天

            } else {
                DaysDbTool.day =
                    (abs(todayCa.timeInMillis - remindCa.timeInMillis) / 1000 / 60 / 60 / 24).toString()
                //目标日期离今天已经过去几天

            }
            countDownText = "${DaysDbTool.day}天"

        } else {

            //天数相差
            if (remindCa.timeInMillis - todayCa.timeInMillis >= 0) {
                // Reached for date_format values other than 1 and 2, and for format 1 when
                // isWidget is true; the day count is computed exactly as for format 2.
                DaysDbTool.day =
                    (abs(todayCa.timeInMillis - remindCa.timeInMillis) / 1000 / 60 / 60 / 24).toString()
                //今天离目标日期还有几天

            } else {

                DaysDbTool.day =
                    (abs(todayCa.timeInMillis - remindCa.timeInMillis) / 1000 / 60 / 60 / 24).toString()
                //目标日期离今天已经过去几天
            }
            //周数加余下天数
            val tolWeek = DaysDbTool.day.toInt().div(7)
            // The day count is split into whole weeks and leftover days: 17 gives 2周3天, 14 gives
            // 2周, 5 gives 5天 and 0 gives an empty string.
            val weeks = if (tolWeek == 0) {
                ""
            } else {
                "${tolWeek}周"
            }
            val days = if (DaysDbTool.day.toInt().rem(7) == 0) {
                weeks
            } else {
                weeks + "${DaysDbTool.day.toInt().rem(7)}天"
            }
            countDownText = days

        }


        return countDownText
    }

    /**
     * Returns a signed count of whole lunar years from today to remind, positive when remind is
     * later. It starts from the raw difference of the lunar year numbers and corrects it by one
     * when adding that many years to today overshoots. For example, today in month 8 of year N and
     * remind in month 3 of year N+2 give a raw 2, but month 8 of N+2 lies after the target, so the
     * result is 1.
     */
    private fun getDiffLunarYear(today: LunarCalendar, remind: LunarCalendar): Int {
        var diffYear = 0

        // Copies are built so that addByLunar changes neither argument.
        val todayCalendar = LunarCalendar(
            today.lunarYear,
            today.lunarMonth,
            today.dayOfLunarMonth,
            today.isLeapMonth
        )
        val remindCalendar = LunarCalendar(
            remind.lunarYear,
            remind.lunarMonth,
            remind.dayOfLunarMonth,
            remind.isLeapMonth
        )
        if (remindCalendar.timeInMillis > todayCalendar.timeInMillis) {
            // 目标时间大于当前时间：当前时间加上农历年份差，
            // 如果加完之后超过了目标时间，那么年份差减一
            diffYear = remindCalendar.lunarYear - todayCalendar.lunarYear
            todayCalendar.addByLunar(Calendar.YEAR, diffYear)
            if (todayCalendar.timeInMillis > remindCalendar.timeInMillis) {
                diffYear -= 1
            }
        } else {
            // 当前时间大于目标时间的情况：加完年份差后仍小于目标时间的话，年份差加一
            diffYear = remindCalendar.lunarYear - todayCalendar.lunarYear
            // For a past target the raw difference is zero or negative. If today, shifted back by
            // that amount, still lies before remind, one year too many was removed, so the count
            // moves toward zero: a raw -2 becomes -1.
            todayCalendar.addByLunar(Calendar.YEAR, diffYear)
            if (todayCalendar.timeInMillis < remindCalendar.timeInMillis) {
                diffYear += 1
            }
        }
        return diffYear
    }

    /**
     * Counts the lunar months left over after the whole-year difference. Today's copy is first
     * moved by that many years. Then whichever copy is earlier advances one lunar month per step
     * until year, month and leap flag all agree, with each step counting one, so a leap month
     * counts as a month of its own.
     */
    private fun getDiffLunarMonth(today: LunarCalendar, remind: LunarCalendar): Int {
        var diffMonth = 0

        //年差
        val diffYear = getDiffLunarYear(today, remind)

        val todayCalendar = LunarCalendar(
            today.lunarYear,
            today.lunarMonth,
            today.dayOfLunarMonth,
            today.isLeapMonth
        )
        val remindCalendar = LunarCalendar(
            remind.lunarYear,
            remind.lunarMonth,
            remind.dayOfLunarMonth,
            remind.isLeapMonth
        )
        //加上年差
        if (diffYear != 0) todayCalendar.addByLunar(Calendar.YEAR, diffYear)
        //算上月差
        while (todayCalendar.lunarYear != remindCalendar.lunarYear
            || todayCalendar.lunarMonth != remindCalendar.lunarMonth
            || todayCalendar.isLeapMonth != remindCalendar.isLeapMonth
        ) {
            diffMonth++
            if (remindCalendar.timeInMillis > todayCalendar.timeInMillis) {
                //加一个月
                todayCalendar.addByLunar(Calendar.MONTH, 1)
            } else {
                remindCalendar.addByLunar(Calendar.MONTH, 1)
            }
        }

        //按两个日期的农历日先后修正月差
        if (today.timeInMillis > remind.timeInMillis) {
            // Past target: the last counted month is incomplete when today's lunar day comes
            // before the target's lunar day.
            if (today.dayOfLunarMonth < remind.dayOfLunarMonth) diffMonth -= 1
        } else {
            // Future target: today on day 5 of month 3 and a target on day 10 of month 5 keep 2
            // steps, while today on day 20 with the same target gives 1.
            if (today.dayOfLunarMonth > remind.dayOfLunarMonth) diffMonth -= 1
        }


        return diffMonth
    }

    /**
     * Counts the lunar days left after a copy of calendar1 is moved by the year and month
     * differences. It then steps whichever copy is earlier forward one lunar day at a time until
     * the days of month match. It is public and needs LunarCalendar arguments; getDiffLunarMonth
     * recomputes the year difference internally.
     */
    fun getDiffLunarDay(calendar1: LunarCalendar, calendar2: LunarCalendar): Int {
        var diffDay = 0

        //算上年差
        val diffYear = getDiffLunarYear(calendar1, calendar2)
        //算上月差
        val diffMonth = getDiffLunarMonth(calendar1, calendar2)

        var todayCalendar = LunarCalendar(
            calendar1.lunarYear,
            calendar1.lunarMonth,
            calendar1.dayOfLunarMonth,
            calendar1.isLeapMonth
        )
        val remindCalendar = LunarCalendar(
            calendar2.lunarYear,
            calendar2.lunarMonth,
            calendar2.dayOfLunarMonth,
            calendar2.isLeapMonth
        )

        // Recorded before shifting. When a start on day 30 lands on day 29 of a month whose
        // maximum is 30 days, it is moved forward one day below, so that counting starts from the
        // 30th.
        val isThirtieth = todayCalendar.dayOfLunarMonth==30
        //加上年差
        if (diffYear != 0) todayCalendar.addByLunar(Calendar.YEAR, diffYear)
        //加上月差
        if (diffMonth != 0) todayCalendar.addLunarMonths(diffMonth)


        if (todayCalendar.dayOfLunarMonth==29
            && isThirtieth
            && LunarCalendar.getMaxDayOfMonth(todayCalendar.lunarYear,todayCalendar.lunarMonth,todayCalendar.isLeapMonth)==30L){
            todayCalendar.addByLunar(Calendar.DAY_OF_MONTH,1)
        }

        //算上天差
        while (todayCalendar.dayOfLunarMonth!=remindCalendar.dayOfLunarMonth){
            // Only the day of month is compared, so the loop stops at the first match: today on
            // day 12 and a target on day 15 of the same month counts 3.
            diffDay ++
            if (remindCalendar.timeInMillis > todayCalendar.timeInMillis) {
                //加一天
                todayCalendar.addByLunar(Calendar.DAY_OF_MONTH, 1)
            } else {
                remindCalendar.addByLunar(Calendar.DAY_OF_MONTH, 1)
            }
        }


        return diffDay
    }

    /**
     * Computes the texts for one record and passes them to callback instead of returning them. The
     * arguments are the optional prefix (weekday, 周岁 or 周年) joined to the status word, the
     * countdown, and the target calendar, which stays null for recurrence_rule values outside 0 to
     * 3. Rule 0 goes straight to noRepeat. Rules 1, 2 and 3 roll a date that is today or past
     * forward to its next yearly, monthly or weekly occurrence, while a date still ahead goes to
     * noRepeat.
     */
    fun onDaysDbCallback(daysTb: DaysTb,
                         isNewEvent: Boolean = false,
                         isWidget: Boolean = false,
                         callback: (statusText:String, countDownText:String,targetCa:Calendar?)->Unit
                         ) {
        //目标时间
        var remindCa = Calendar.getInstance().apply { timeInMillis =DateTool.formatDate(daysTb.belong_date,"yyyy-MM-dd") }
        //今天时间
        var todayCa = Calendar.getInstance().apply { timeInMillis = DateTool.getTodayMillis()}

        var countDownText = ""
        var statusText = ""
        //周岁/周年或星期几的前缀文本
        var prefixText = ""
        val recurrence_rule = daysTb.recurrence_rule
        var resultCalendar : Calendar?=null
        // From here on remindCa and todayCa are the wrapped instances, so setBottomText and the
        // lunar helpers can cast them.
        if (daysTb.is_lunar() == 1){
            remindCa = LunarCalendar(remindCa)
            todayCa = LunarCalendar(todayCa)
        }
        if (recurrence_rule != 0) {
            when (recurrence_rule) {

                3 -> {
                    // Plain Calendars are rebuilt from the same sources, so the weekday arithmetic
                    // runs on solar dates even for lunar records.
                    val remindWeekCa = Calendar.getInstance()
                    remindWeekCa.timeInMillis = DateTool.formatDate(daysTb.belong_date,"yyyy-MM-dd")
                    val todayWeekCa = Calendar.getInstance()
                    todayWeekCa.timeInMillis = DateTool.getTodayMillis()
                    //判断今天是否到了目标日期
                    if (remindWeekCa.timeInMillis <= todayWeekCa.timeInMillis){
                        // 计算距离下一个相同星期几还有几天
                        val remind_week =remindWeekCa.get(Calendar.DAY_OF_WEEK)-1
                        val today_week = todayWeekCa.get(Calendar.DAY_OF_WEEK)-1
                        // Days until the next matching weekday, kept in 0..6: a Monday target (1
                        // after the -1) seen on a Friday (5) gives (1 - 5 + 7) % 7 = 3.
                        val differTime =(remind_week - today_week +7) %7 //补7是为了防止结果为负数
                        resultCalendar = todayCa.clone() as Calendar
                        resultCalendar.add(Calendar.DAY_OF_MONTH,differTime)
                        // This countdown is always N天 whatever date_format is; when the weekday is
                        // today, the status and prefix stay empty.
                        if (differTime != 0){
                            day = differTime.toString()
                            prefixText = DateTool.getWeekString(remindCa.get(Calendar.DAY_OF_WEEK))?:""
                            countDownText = "${differTime}天"
                            statusText = "还有"
                        }else{
                            prefixText = ""
                            countDownText = TODAY_TEXT
                        }
                    }else{
                        // A weekly event whose start date is still ahead counts down to that date
                        // itself.
                        val callbackData = noRepeat(
                            remindCa
                            ,""
                            ,""
                            ,todayCa
                            , daysTb
                            ,isNewEvent
                            ,isWidget
                            ,null)
                        countDownText = callbackData.first
                        resultCalendar = callbackData.second
                        statusText = callbackData.third

                    }
                }
                2 -> {
                    // Monthly rule: a start date that is today or past is moved into today's
                    // month, keeping its day of month; for lunar records the leap flag is forced
                    // to false.
                    if (remindCa.timeInMillis <= todayCa.timeInMillis) {
                        val calendar: Calendar
                        if (daysTb.is_lunar() == 1){
                            calendar = LunarCalendar(
                                (todayCa as LunarCalendar).lunarYear,
                                todayCa.lunarMonth,
                                (remindCa as LunarCalendar).dayOfLunarMonth,
                                false
                            )
                        }else{
                            calendar =Calendar.getInstance()
                            calendar.timeInMillis = todayCa.timeInMillis
                            calendar.set(
                                Calendar.DAY_OF_MONTH,remindCa.get(Calendar.DAY_OF_MONTH))

                        }
                        resultCalendar = calendar
                        //时分秒归0
                        calendar.set(Calendar.HOUR, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)


                        // A day already passed this month moves one month ahead, by lunar month
                        // for lunar records: a target on day 10 seen on day 20 lands on day 10 of
                        // next month.
                        if (calendar.timeInMillis < DateTool.getTodayMillis()) {
                            //需要相差一个月
                            if (daysTb.is_lunar() == 1){
                                (calendar as LunarCalendar).addLunarMonths(1)
                            }else{
                                calendar.add(Calendar.MONTH, 1)
                            }
                        }
                        //天数相差
                        if (DateTool.getTodayMillis() == calendar.timeInMillis) {
                            //不显示时间
                            statusText = ""
                            countDownText = TODAY_TEXT
                        } else if (DateTool.getTodayMillis() < calendar.timeInMillis) {
                            // The status here carries a leading space, unlike noRepeat's. A 0天
                            // result, which only format 2 can produce, is still shown as today.
                            countDownText = setBottomText(todayCa, calendar, daysTb,isNewEvent, isWidget)
                            statusText = " 还有"
                            if (countDownText == "0天") {
                                countDownText = TODAY_TEXT
                                statusText = ""
                            }
                        }

                    } else {
                        //距离现在天数还有多久,返回出去
                        val callbackData = noRepeat(
                            remindCa
                            ,""
                            ,""
                            ,todayCa
                            , daysTb
                            ,isNewEvent
                            ,isWidget
                            ,null)
                        countDownText = callbackData.first
                        resultCalendar = callbackData.second
                        statusText = callbackData.third
                    }
                }
                1 -> {
                    // Yearly rule: a start date that is today or past is moved into today's year
                    // with its month and day; lunar records keep the lunar month and day with the
                    // leap flag forced to false.
                    if (remindCa.timeInMillis <= todayCa.timeInMillis) {
                        DebugLog.logWithCaller("修改前："+remindCa)
                        val calendar: Calendar
                        if (daysTb.is_lunar() == 1){
                            calendar= LunarCalendar(
                                (todayCa as LunarCalendar).lunarYear,
                                (remindCa as LunarCalendar).lunarMonth,
                                remindCa.dayOfLunarMonth,
                                false
                            )
                        }else{
                            calendar = Calendar.getInstance()
                            calendar.timeInMillis = todayCa.timeInMillis
                            calendar.set(Calendar.MONTH, remindCa.get(Calendar.MONTH))
                            calendar.set(Calendar.DATE, remindCa.get(Calendar.DAY_OF_MONTH))
                        }
                    resultCalendar = calendar
                    //时分秒归0
                    calendar.set(Calendar.HOUR, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)

                    // An occurrence already passed this year moves one year ahead, by lunar year
                    // for lunar records.
                    if (calendar.timeInMillis < DateTool.getTodayMillis()) {
                        //需要相差一年
                        if (daysTb.is_lunar() == 1){
                            (calendar as LunarCalendar).addByLunar(Calendar.YEAR,1)
                        }else{
                            calendar.add(Calendar.YEAR, 1)
                        }
                    }

                    /**
                     * 周岁/周年
                     */
                    if (daysTb.recurrence_rule == 1) {
                        // The prefix is the number of years between the start date and this
                        // occurrence: 25 years apart gives 25周岁 for special_type 1 and 25周年 for
                        // special_type 2. Other types, and an occurrence in the start year itself,
                        // get no prefix.
                        if (calendar.get(Calendar.YEAR) > remindCa.get(Calendar.YEAR)) {
                            prefixText = when (daysTb.special_type) {
                                1 -> {
                                    "${calendar.get(Calendar.YEAR) - remindCa.get(Calendar.YEAR)}周岁"
                                }
                                2 -> {
                                    "${calendar.get(Calendar.YEAR) - remindCa.get(Calendar.YEAR)}周年"
                                }
                                else -> {
                                    ""
                                }
                            }
                        } else {
                            prefixText = ""
                        }
                    }


                    //天数相差
                    if (DateTool.getTodayMillis() == calendar.timeInMillis) {
                        //不显示时间

                        statusText = ""
                        countDownText = TODAY_TEXT

                    } else if (DateTool.getTodayMillis() < calendar.timeInMillis) {
                        countDownText = setBottomText(todayCa, calendar, daysTb, isNewEvent,isWidget)
                        statusText = " 还有"
                    } else {
                        statusText = ""
                    }

                    }else{
                        val callbackData = noRepeat(
                            remindCa
                            ,""
                            ,""
                            ,todayCa
                            , daysTb
                            ,isNewEvent
                            ,isWidget
                            ,null)
                        countDownText = callbackData.first
                        resultCalendar = callbackData.second
                        statusText = callbackData.third

                    }
                }
                else ->{
                statusText = ""
                countDownText = ""
            }
            }
        } else {
            //判断是否大于当前时间
            val callbackData = noRepeat(
                remindCa
                ,""
                ,""
                ,todayCa
                , daysTb
                ,isNewEvent
                ,isWidget
                ,null)
            countDownText = callbackData.first
            resultCalendar = callbackData.second
            statusText = callbackData.third
        }


        // Prefix and status are joined with a single space only when a prefix exists; otherwise
        // the status goes out unchanged.
        callback.invoke(prefixText + (if (prefixText.isNotEmpty()) " " else "") + statusText,countDownText,resultCalendar)
    }
    /**
     * 非重复下的text数据
     * @return 倒计时文本、目标日期、状态文本
     */
    private fun noRepeat(
        mainCalendar: Calendar,
        statusText:String,
        countDownText:String,
        todayCa: Calendar,
        daysTb: DaysTb,
        isNewEvent: Boolean,//是否是新建立
        isWidget: Boolean,//是否是小部件
        targetCa :Calendar?
    ):Triple<String,Calendar,String>{
        // Compares DateTool.getTodayMillis() with the target: a past target gives 已经 and a future
        // one 还有, both with the countdown from setBottomText, while an equal one gives TODAY_TEXT.
        // The incoming status and countdown are only starting values and are overwritten in every
        // branch. The returned calendar is the target that was passed in.
        var statusText1 = statusText
        var countDownText1 = countDownText
        //说明已经超时了
        if (DateTool.getTodayMillis() > mainCalendar.timeInMillis) {
            statusText1 = "已经"
            countDownText1 = setBottomText(todayCa, mainCalendar, daysTb,isNewEvent, isWidget)
        } else if (DateTool.getTodayMillis() < mainCalendar.timeInMillis) {
            statusText1 = "还有"
            countDownText1 = setBottomText(todayCa, mainCalendar, daysTb,isNewEvent, isWidget)
        } else {
            statusText1 = ""
            // 就是今天
            countDownText1 = TODAY_TEXT

        }
        if (countDownText1 == TODAY_TEXT) statusText1 = ""
        return Triple(countDownText1,mainCalendar,statusText1)
    }

}
