package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The widget's date line, e.g. "12月13日 星期日" (with the year: "2026年12月13日 星期日").
 */
class DateTextFormatter(private val calendar: Calendar) {

    /**
     * A new formatter is made on each call. Locale.CHINA supplies the 星期 weekday names.
     */
    fun format(withYear: Boolean): String =
        SimpleDateFormat(if (withYear) "yyyy年M月d日 EEEE" else "M月d日 EEEE", Locale.CHINA).format(calendar.time)
}
