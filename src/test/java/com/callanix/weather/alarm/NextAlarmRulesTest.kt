/*
 * Pins down how AlarmUtil.nextAlarmMillis picks the next ring time from an hour, a minute, a
 * repeat type code and a weekday digit string, with the holiday table as the calendar of marked
 * days. Each test starts from empty tables and builds its expected millis with day(), so expected
 * and actual values differ only if the rule picks another day. The last test runs the same rules
 * through updateZTimeAlarmClock to check that an entry with no coming day leaves nothing
 * scheduled.
 */
package com.callanix.weather.alarm

import android.app.AlarmManager
import app.util.AlarmUtil
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.HolidayBean
import com.callanix.weather.data.entities.ZTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 00:00 has always passed today and 23:59 is still ahead (outside the last minute of the day).
 */
@RunWith(RobolectricTestRunner::class)
class NextAlarmRulesTest {

    private val alarm = AlarmUtil.INSTANCE

    @Before
    fun clear() = appDb.clearAllTables()

    /**
     * Gives today plus offset days at hour:minute, with seconds and milliseconds zeroed so it can
     * equal an alarm time exactly; for example, day(1) is tomorrow at 00:00.
     */
    private fun day(offset: Int, hour: Int = 0, minute: Int = 0): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, offset)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * Returns the millis of the first day from tomorrow through seven days ahead whose weekday is
     * in the list. Today is never a candidate, which fits 00:00 alarms because that time has
     * always passed.
     */
    private fun firstDayWhere(weekdays: List<Int>) =
        (1..7).map { day(it) }.first { it[Calendar.DAY_OF_WEEK] in weekdays }.timeInMillis

    /**
     * Builds a holiday row for the day offset days from today, keyed by its yyyyMMdd date and
     * marked "2".
     */
    private fun holiday(offset: Int) = HolidayBean(SimpleDateFormat("yyyyMMdd").format(day(offset).time), "2")

    @Test
    fun onceAndDailyTakeTheTimeTodayUnlessItHasPassed() {
        // Type 0 at 00:00 has already passed today, so it moves to tomorrow. Type 1 at 23:59 is
        // still ahead, so it stays on today.
        assertEquals(day(1).timeInMillis, alarm.nextAlarmMillis(0, 0, 0, ""))
        assertEquals(day(0, 23, 59).timeInMillis, alarm.nextAlarmMillis(23, 59, 1, ""))
    }

    @Test
    fun legalWorkdaySkipsHolidayRowsAndLegalHolidayTakesThem() {
        appDb.holidayDao.insert(holiday(1), holiday(2))
        // With rows for the next two days, type 2 skips both and lands on the third day, while
        // type 3 takes the first row.
        assertEquals(day(3).timeInMillis, alarm.nextAlarmMillis(0, 0, 2, ""))
        assertEquals(day(1).timeInMillis, alarm.nextAlarmMillis(0, 0, 3, ""))
    }

    @Test
    fun noQualifyingDayAheadGivesNoTimeEvenWhenTodaysIsAhead() {
        // With no holiday rows, type 3 has no day and returns 0 even though 23:59 today is ahead.
        // Type 5 with an empty digit string has no weekday and also returns 0.
        assertEquals(0L, alarm.nextAlarmMillis(23, 59, 3, ""))
        assertEquals(0L, alarm.nextAlarmMillis(23, 59, 5, ""))
        // With every day from today through nine days ahead marked, type 2 finds no free day and
        // returns 0.
        appDb.holidayDao.insert(*Array(10) { holiday(it) })
        assertEquals(0L, alarm.nextAlarmMillis(23, 59, 2, ""))
    }

    @Test
    fun weekdayRulesCountMondayAsOne() {
        assertEquals(
            firstDayWhere(listOf(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY)),
            alarm.nextAlarmMillis(0, 0, 4, "")
        )
        // Each digit in "137" is a weekday counted from Monday as 1, so 1, 3 and 7 mean Monday,
        // Wednesday and Sunday.
        assertEquals(
            firstDayWhere(listOf(Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.SUNDAY)),
            alarm.nextAlarmMillis(0, 0, 5, "137")
        )
    }

    @Test
    fun anEntryWithNoComingDayIsNotScheduledForItsPassedTime() {
        // Type 3 at 00:00 with an empty holiday table is the no-coming-day case that returned 0
        // above.
        appDb.zTimeDao.insert(ZTime(hour = 0, min = 0, repeatType = 3, isEnabled = true))
        val app = RuntimeEnvironment.getApplication()
        alarm.updateZTimeAlarmClock(app)
        // Neither a chosen entry in AlarmUtil.zTime nor any AlarmManager alarm may remain.
        assertNull(AlarmUtil.zTime)
        assertTrue(shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
    }
}
