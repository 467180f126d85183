/*
 * Checks DateUtils template expansion and repeat labels, and LunarDate's lunar calendar dates.
 * speak() builds a Calendar for today at the given hour and minute and passes it to
 * getZtimeTtsString. The spoken text comes back through a callback, so speak() runs the looper
 * until the callback has fired and then returns the text.
 */
package com.callanix.weather.time

import android.app.Application
import app.util.DateUtils
import app.util.LunarDate
import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    private fun speak(tts: String, hour: Int, minute: Int): String {
        var result: String? = null
        // Only hour and minute are set, so the date stays today and the seconds keep their current
        // value.
        val time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }
        DateUtils.getZtimeTtsString(context, tts, object : DateUtils.TtsCallback {
            override fun onTtsReady(tts: String) {
                result = tts
            }
        }, false, time.timeInMillis)
        waitFor { result != null }
        return result!!
    }

    @Test
    fun templateTokensBecomeSpokenTimeAndDate() {
        // 15:07 gives a 12-hour form with its day-part prefix and a 24-hour form, and both read
        // the single-digit minute with 零.
        assertEquals("下午3点零7分|15点零7分", speak("{{时间(12H)}}|{{时间(24H)}}", 15, 7))
        // At 9:00 the minutes are dropped; 21:30 keeps them.
        assertEquals("上午9点|21点30分", speak("{{时间(12H)}}", 9, 0) + "|" + speak("{{时间(24H)}}", 21, 30))
        // The expected date is built from today because speak() keeps today's date.
        assertEquals(SimpleDateFormat("M月d日").format(Date()) + "，" + LunarDate(Calendar.getInstance()).lunarInfo(),
            speak("{{阳历}}，{{农历}}", 8, 0))
    }

    @Test
    fun repeatLabels() {
        // Types 0 and 4 give fixed labels whatever day string is passed.
        assertEquals("只响一次", DateUtils.getRepeatStr(context, 0, ""))
        assertEquals("周一至周五", DateUtils.getRepeatStr(context, 4, ""))
        // Under type 5 the digits are read as Monday = 1 to Sunday = 7 and sorted, so "531" comes
        // out as Monday, Wednesday, Friday.
        assertEquals("周一、周三、周五", DateUtils.getRepeatStr(context, 5, "531"))
        // Whole sets collapse to one label: 1–5 as workdays, 6–7 as the weekend, and all seven as
        // every day.
        assertEquals("工作日", DateUtils.getRepeatStr(context, 5, "12345"))
        assertEquals("周末", DateUtils.getRepeatStr(context, 5, "76"))
        assertEquals("每天", DateUtils.getRepeatStr(context, 5, "1234567"))
    }

    @Test
    fun lunarDatesFromTheMonthTable() {
        // Calendar months are zero-based, so the 1-based month is reduced by one.
        fun lunar(y: Int, m: Int, d: Int) = LunarDate(Calendar.getInstance().apply { set(y, m - 1, d) }).lunarInfo()
        assertEquals("一月初一", lunar(2024, 2, 10))
        assertEquals("八月十五", lunar(2025, 10, 6))
        assertEquals("闰二月初一", lunar(2023, 3, 22))
        // The day before the 2024 lunar new year is the 30th of the twelfth month.
        assertEquals("十二月三十", lunar(2024, 2, 9))
    }
}
