/*
 * Converts a Gregorian day into a lunar year, month, day and leap flag, then formats the month and
 * day as Chinese numerals. The init block counts days from the table's first day, subtracts whole
 * lunar years, then walks the months, placing the leap month after the regular month of the same
 * number. The companion helpers read each year's month lengths and leap month from INFO.
 */
package app.util

import java.util.Calendar

/**
 * The Chinese lunar date of a day between 1900-01-31 and 2100, from the table of month lengths.
 */
class LunarDate(calendar: Calendar) {
    private var year = 0
    private var month = 0
    private var day = 0
    private var isLeap = false

    init {
        val base = Calendar.getInstance().apply {
            clear()
            set(1900, Calendar.JANUARY, 31)
        }
        // Rebuilt from year, month and day alone, so the input's time of day cannot shift the day
        // count.
        val target = Calendar.getInstance().apply {
            clear()
            set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        }
        // The extra hour stops a day shortened by a daylight-saving change from rounding down. For
        // example, a 10-day gap that is one hour short gives (864000000 - 3600000 + 3600000) /
        // 86400000 = 10.
        var offset = ((target.timeInMillis - base.timeInMillis + 3600000L) / 86400000L).toInt()
        year = 1900
        // After this loop, offset is the 0-based day within year.
        while (year < 2101 && offset >= yearDays(year)) {
            offset -= yearDays(year)
            year++
        }
        // Zero when the year has no leap month, so month == leap below never matches.
        val leap = leapMonth(year)
        month = 1
        while (month <= 12) {
            val days = if (isLeap) leapDays(year) else monthDays(year, month)
            if (offset < days) break
            offset -= days
            // After the regular month numbered leap, the next pass counts the leap month with the
            // same number. With leap = 2, the order is 1, 2, leap 2, 3.
            if (!isLeap && month == leap) {
                isLeap = true
            } else {
                isLeap = false
                month++
            }
        }
        // offset counts from 0 within the month, so the first day is 1.
        day = offset + 1
    }

    /**
     * For example "十二月十二", or "闰二月初一" in a leap month.
     */
    fun lunarInfo(): String =
        (if (isLeap) "闰" else "") + NUMBERS[month - 1] + "月" + dayText(day)

    /**
     * Days 1-10 take 初, 11-19 take 十 (15 gives 十五), 20 is 二十, 21-29 take 廿 (23 gives 廿三), and 30
     * is 三十.
     */
    private fun dayText(day: Int): String = when {
        day <= 10 -> "初" + NUMBERS[day - 1]
        day < 20 -> "十" + NUMBERS[day - 11]
        day == 20 -> "二十"
        day < 30 -> "廿" + NUMBERS[day - 21]
        else -> "三十"
    }

    companion object {
        private val NUMBERS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二")

        /**
         * Per year from 1900: bits 15..4 = months 1..12 with 30 days, bits 3..0 = leap month,
         * bit 16 = leap month with 30 days.
         */
        private val INFO = intArrayOf(
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
        )

        private fun leapMonth(year: Int): Int = INFO[year - 1900] and 0xf

        private fun leapDays(year: Int): Int =
            if (leapMonth(year) == 0) 0 else if (INFO[year - 1900] and 0x10000 != 0) 30 else 29

        /**
         * Month 1 tests 0x10000 shr 1 = 0x8000 (bit 15) and month 12 tests 0x10 (bit 4); a set bit
         * means 30 days, else 29.
         */
        private fun monthDays(year: Int, month: Int): Int =
            if (INFO[year - 1900] and (0x10000 shr month) != 0) 30 else 29

        /**
         * Twelve regular months plus the leap month, so a year has between 348 and 390 days.
         */
        private fun yearDays(year: Int): Int =
            (1..12).sumOf { monthDays(year, it) } + leapDays(year)
    }
}
