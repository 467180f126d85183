/*
 * Turns dates, times and alarm repeat rules into display text, and fills spoken-announcement
 * templates. getRepeatStr picks a fixed label by index or passes the digit string to
 * parseWeeksStr, which sorts the digits and lets getWeeksStr name common sets or join weekday
 * names. getZtimeTtsString works inside Coroutine.async. It builds 12- and 24-hour time text, the
 * lunar date, weekday, solar date and solar term, then substitutes them into the template
 * placeholders. When weather placeholders appear, it first waits for WeatherUtils and hands the
 * text back from that callback instead.
 */
package app.util

import android.content.Context
import coroutine.Coroutine
import app.weather.location.WeatherUtils
import app.weather.location.WeatherUtils.WeatherDetail
import app.weather.location.WeatherUtils.WeatherTtsCallback
import com.callanix.weather.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * Receives the finished announcement text from getZtimeTtsString, which has no return value
     * and delivers its result only through this interface.
     */
    interface TtsCallback {
        fun onTtsReady(tts: String)
    }

    fun getCurrentDateStr(): String {
        // Month and day without zero padding, e.g. 3月5日 for March 5.
        val sdf = SimpleDateFormat("M月d日")
        val date = Date()
        return sdf.format(date)
    }

    /**
     * Returns an empty string for a timestamp on today's day of year, the next-day label for the
     * following day of year, and otherwise a zero-padded month and day such as 03月05日. Only the
     * day of year is compared, so a date one year away also counts as today. Going from 31
     * December to 1 January never hits the next-day case, since 1 is not 366.
     */
    fun getRelativeDateStr(timeStamp: Long): String {
        val res: String
        val now = Calendar.getInstance()
        val todayOfYear = now[Calendar.DAY_OF_YEAR]
        val preDayCal = Calendar.getInstance()
        preDayCal.setTimeInMillis(timeStamp)
        val alarmDayOfYear = preDayCal[Calendar.DAY_OF_YEAR]
        val preDayStr = SimpleDateFormat("MM月dd日", Locale.getDefault()).format(Date(timeStamp))
        res = when (alarmDayOfYear) {
            todayOfYear -> {
                ""
            }

            todayOfYear + 1 -> {
                "明天"
            }

            else -> {
                preDayStr
            }
        }
        return res
    }

    /**
     * Pads each part to at least two digits, e.g. 7 and 5 give 07:05.
     */
    fun formatTime(hour: Int, minute: Int): String {
        val hourNew = String.format("%02d", hour)
        val minuteNew = String.format("%02d", minute)
        return "$hourNew:$minuteNew"
    }

    fun getWeekday(context: Context): String {
        var todayStr = ""
        val c = Calendar.getInstance()
        // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday; each value picks its
        // weekday resource.
        val weekDay = c[Calendar.DAY_OF_WEEK]
        when (weekDay) {
            1 -> {
                todayStr = context.getString(R.string.sun)
            }

            2 -> {
                todayStr = context.getString(R.string.mon)
            }

            3 -> {
                todayStr = context.getString(R.string.tues)
            }

            4 -> {
                todayStr = context.getString(R.string.wed)
            }

            5 -> {
                todayStr = context.getString(R.string.thur)
            }

            6 -> {
                todayStr = context.getString(R.string.fri)
            }

            7 -> {
                todayStr = context.getString(R.string.sat)
            }
        }
        return todayStr
    }


    /**
     * Indexes 0 to 4 return fixed labels and ignore repeat; any other index, negative ones
     * included, reads repeat as a weekday digit string.
     */
    fun getRepeatStr(context: Context, repeatIndex: Int, repeat: String): String {
        when (repeatIndex) {
            0 -> {
                return "只响一次"
            }

            1 -> {
                return "每天"
            }

            2 -> {
                return "法定工作日"
            }

            3 -> {
                return "法定节假日"
            }

            4 -> {
                return "周一至周五"
            }

            else -> {
                return parseWeeksStr(context, repeat)
            }
        }
    }

    /**
     * Each character must be a digit, or toInt throws NumberFormatException; e.g. "531" becomes
     * [1, 3, 5], and duplicates are kept.
     */
    fun parseWeeksStr(context: Context, weekStr: String): String {
        val weeksList: MutableList<Int> = ArrayList()
        for (word in weekStr) {
            weeksList.add(word.toString().toInt())
        }
        weeksList.sort()
        return getWeeksStr(context, weeksList)
    }

    /**
     * Whole-set cases come first: empty, seven entries, exactly 1 to 5, then exactly 6 and 7.
     * These tests use size and contains, so duplicates count, e.g. seven entries with repeats
     * still give the daily label.
     */
    fun getWeeksStr(context: Context, weeks: MutableList<Int>): String {
        if (weeks.isEmpty()) {
            return context.getString(R.string.once)
        }
        if (weeks.size == 7) {
            return context.getString(R.string.daily)
        }
        if (weeks.size == 5 && weeks.contains(1) && weeks.contains(2) && weeks.contains(3) && weeks.contains(
                4
            ) && weeks.contains(5)
        ) {
            return context.getString(R.string.workday)
        }
        if (weeks.size == 2 && weeks.contains(6) && weeks.contains(7)) {
            return context.getString(R.string.weekend)
        }
        // Each digit 1 to 7 is replaced by the Monday to Sunday name plus 、, and the final 、 is
        // trimmed, e.g. [1, 3] gives the Monday name、Wednesday name. Values are expected as single
        // digits.
        weeks.sort()
        val weeksStr = StringBuilder()
        for (i in weeks.indices) {
            weeksStr.append(weeks[i].toString())
        }
        var weekStr = weeksStr.toString()
        weekStr = weekStr.replace("1", context.getString(R.string.monday) + "、")
            .replace("2", context.getString(R.string.tuesday) + "、")
            .replace("3", context.getString(R.string.wednesday) + "、")
            .replace("4", context.getString(R.string.thursday) + "、")
            .replace("5", context.getString(R.string.friday) + "、")
            .replace("6", context.getString(R.string.saturday) + "、")
            .replace("7", context.getString(R.string.sunday) + "、")
        weekStr = weekStr.substring(0, weekStr.length - 1)
        return weekStr
    }

    /**
     * Returns a string resource id, not text. Hours 0–5, 6–11, exactly 12, 13–17 and 18 upward
     * each get their own resource; e.g. 15 falls in the R.string.xiawu band.
     */
    fun getDayPeriod(context: Context, hour24: Int): Int {
        val id: Int
        if (hour24 < 6) {
            id = R.string.lingchen
        } else if (hour24 < 12) {
            id = R.string.shangwu
        } else if (hour24 == 12) {
            id = R.string.zhongwu
        } else if (hour24 < 18) {
            id = R.string.xiawu
        } else {
            id = R.string.wanshang
        }
        return id
    }

    /**
     * The default time is read when the call is made. A null time leaves the calendar at the
     * moment the body runs. useCache is only forwarded to WeatherUtils.getWeatherTTS.
     */
    fun getZtimeTtsString(
        context: Context,
        tts: String,
        callBack: TtsCallback, useCache: Boolean? = false,
        time: Long? = Calendar.getInstance().timeInMillis
    ) {
        Coroutine.async {
            val calendar = Calendar.getInstance()
            if (time != null) {
                calendar.setTimeInMillis(time)
            }
            val hour24 = calendar[Calendar.HOUR_OF_DAY]
            var min = calendar[Calendar.MINUTE].toString()
            var time24: String
            // The minute picks one of three joins: on the hour, only the hour word; for 1 to 9,
            // R.string.HH; for 10 to 59, R.string.hour_minute. E.g. 8:05 gives 8, the HH text, 5
            // and the minute text.
            time24 = if (min == "0") {
                hour24.toString() + context.getString(R.string.hour)
            } else if (min.toInt() < 10) {//0-9
                hour24.toString() + context.getString(R.string.HH) + min.toInt() + context.getString(R.string.minute)
            } else {//10-59
                hour24.toString() + context.getString(R.string.hour_minute) + min.toInt() + context.getString(R.string.minute)
            }
            var hour = calendar[Calendar.HOUR_OF_DAY]
            // Only hours above 12 are folded, so 0 stays 0, 12 stays 12 and 15 becomes 3.
            if (hour > 12) {
                hour -= 12
            }
            var time12: String
            time12 = if (min == "0") {
                hour.toString() + context.getString(R.string.hour)
            } else if (min.toInt() < 10) {//0-9
                hour.toString() + context.getString(R.string.HH) + min.toInt() + context.getString(R.string.minute)
            } else {//10-59
                hour.toString() + context.getString(R.string.hour_minute) + min.toInt() + context.getString(R.string.minute)
            }
            // The day period comes from the 24-hour value, and its resource is a format string
            // that takes time12 as its argument. E.g. 15:30 uses the xiawu resource around the
            // text for 3 and 30.
            val time12Str = context.getString(getDayPeriod(context, hour24), time12)
            // The lunar date, weekday, solar date and solar term all come from the current moment;
            // only the two time strings follow time.
            val date = LunarDate(Calendar.getInstance()).lunarInfo()
            val todayStr = getWeekday(context)
            val currentDateStr = getCurrentDateStr()
            val todayTerm = SolarTerms.INSTANCE.todayTermText()
            // If either weather placeholder appears, every placeholder is replaced inside the
            // weather callback, with today's warning text appended to today's weather. The body
            // then returns early, so onTtsReady is called there and not below.
            if (tts.contains("{{今天天气}}")||tts.contains("{{明天天气}}")) {
                WeatherUtils.getWeatherTTS(context, object : WeatherTtsCallback {
                    override fun onResult(weather: WeatherDetail) {
                        AppLogger.debug("DateUtils", "getWeather onResult=$weather")
                        val tts = tts.replace(
                            "{{今天天气}}",
                            weather.weatherToday + weather.warnWeather
                        ).replace("{{明天天气}}", weather.weatherTom)
                            .replace("{{时间(12H)}}", time12Str)
                            .replace("{{时间(24H)}}", time24)
                            .replace("{{农历}}", date)
                            .replace("{{星期}}", todayStr)
                            .replace("{{阳历}}", currentDateStr)
                            .replace("{{节气}}", todayTerm)
                        callBack.onTtsReady(tts)
                    }
                }, useCache)
                return@async
            }
            // Without weather placeholders, the six date and time placeholders are replaced
            // directly; any other text stays as written.
            var tts = tts.replace("{{时间(12H)}}", time12Str)
                .replace("{{时间(24H)}}", time24)
                .replace("{{农历}}", date)
                .replace("{{星期}}", todayStr)
                .replace("{{阳历}}", currentDateStr)
                .replace("{{节气}}", todayTerm)
            callBack.onTtsReady(tts)
        }
    }
}
