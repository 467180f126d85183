/*
 * Works out the day of the month for each of the 24 solar terms in TERM_NAMES, and builds a line
 * naming today's term, the previous one and the days left until the next. termDay places one term
 * from a fixed base instant, a per-year constant and a per-term minute offset. termDayCode packs a
 * month's two terms into one number, solarTermOf checks a date against it, and todayTermText scans
 * the days around today. All dates use the default time zone through Calendar.getInstance.
 */
package app.util;

import java.util.Calendar;
import java.util.Date;

public final class SolarTerms {
    public static final SolarTerms INSTANCE = new SolarTerms();

    public static final String[] TERM_NAMES = new String[]{
            "小寒", "大寒", "立春", "雨水", "惊蛰", "春分",
            "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分",
            "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"
    };

    /**
     * i is a TERM_NAMES index from 0 to 23; a value outside that range throws
     * ArrayIndexOutOfBoundsException on the offset table.
     */
    public int termDay(int year, int i) {
        // base instant 1900-01-06 02:05, then whole years plus the term's offset in minutes
        Calendar calendar = Calendar.getInstance();
        calendar.set(1900, 0, 6, 2, 5, 0);
        long base = calendar.getTime().getTime();
        calendar.setTime(new Date((long) ((year - 1900) * 3.15569259747E10 + new int[]{
                0, 21208, 42467, 63836, 85337, 107014,
                128867, 150921, 173149, 195551, 218072, 240693,
                263343, 285989, 308563, 331033, 353350, 375494,
                397447, 419210, 440795, 462224, 483532, 504758
        }[i] * 60000L + base)));

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Month 1 to 12 selects terms (month-1)*2 and the one after it. Their days are packed as
     * first*100+second, so days 6 and 20 give 620.
     */
    public int termDayCode(int year, int month) {
        int i = (month - 1) * 2;
        return termDay(year, i) * 100 + termDay(year, i + 1);
    }

    public String solarTermOf(Calendar c) {
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        int code = termDayCode(y, m);

        // A date matches the month's first term when its day equals code/100, and the second term
        // when it equals code%100; otherwise the result is empty.
        if (d == code / 100) return TERM_NAMES[(m - 1) * 2];
        if (d == code % 100) return TERM_NAMES[(m - 1) * 2 + 1];
        return "";
    }

    public String todayTermText() {
        Calendar calendar = Calendar.getInstance();
        String jieQiToday = solarTermOf(calendar);
        if (jieQiToday == null || jieQiToday.isEmpty()) {
            jieQiToday = "";
        } else {
            jieQiToday = "今天是" + jieQiToday;
        }

        Calendar calendarLast = Calendar.getInstance();
        String jieQiMost = "";
        // Looks back from yesterday for at most 16 days, so today's own term is never reported as
        // the previous one.
        for (int d = 1; d < 17; d++) {
            calendarLast.add(Calendar.DAY_OF_MONTH, -1);
            String temp = solarTermOf(calendarLast);

            if (temp != null && temp.isEmpty() == false) {
                jieQiMost = "上一节气" + temp;
                break;
            }
        }

        Calendar calendarNext = Calendar.getInstance();
        String jieQiNext = "";
        // Looks ahead from tomorrow for at most 15 days; d is then the number of days until that
        // term, and if none is found the part stays empty.
        for (int d = 1; d < 16; d++) {
            calendarNext.add(Calendar.DAY_OF_MONTH, 1);
            String temp = solarTermOf(calendarNext);

            if (temp != null && temp.isEmpty() == false) {
                jieQiNext = "还有" + d + "天" + temp;
                break;
            }
        }

        // The parts are joined with full-width commas, and today's term comes first only when
        // today is one.
        String jieQiStr = "";
        if (jieQiToday == null || jieQiToday.isEmpty()) {
            jieQiStr = jieQiMost + "，" + jieQiNext;
        } else {
            jieQiStr = jieQiToday + "，" + jieQiMost + "，" + jieQiNext;
        }

        AppLogger.instance.error("JieQiUtils", "jieQiStr=" + jieQiStr, true);

        return jieQiStr;
    }
}
