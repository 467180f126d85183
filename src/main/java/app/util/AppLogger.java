package app.util;

import android.util.Log;

import com.callanix.weather.App;

import w4.l_2;

public final class AppLogger {
    /**
     * Shared Logcat tag for every call; the caller's tag goes into the message text instead.
     */
    public static String logTag = "WeatherClock";
    public static final AppLogger instance = new AppLogger();

    private AppLogger() {}

    /**
     * Only bit 4 of mask matters: it marks an omitted third argument, which becomes FALSE.
     */
    public static void debug$default(AppLogger logger, String tag, String msg, Boolean offline, int mask, Object ignored) {
        if ((mask & 4) != 0) {
            offline = Boolean.FALSE;
        }
        logger.debug(tag, msg, offline);
    }

    /**
     * The debug and offline branches are independent, so in offline debug mode one call can write
     * to the file twice.
     */
    public final void debug(String tag, String msg, Boolean offline) {
        l_2.e(tag, "tag");
        l_2.e(msg, "msg");
        App.Companion companion = App.companion;
        if (companion.isDebug()) {
            LogToFile.debug(tag, msg);
            Log.d(logTag, tag + " : " + msg);
        }
        if (companion.isOffline() && l_2.a(offline, Boolean.TRUE)) {
            LogToFile.infoToLog(tag, msg);
        }
    }

    /**
     * Same default rule as debug$default: mask bit 4 makes the third argument FALSE.
     */
    public static void error$default(AppLogger logger, String tag, String msg, Boolean offline, int mask, Object ignored) {
        if ((mask & 4) != 0) {
            offline = Boolean.FALSE;
        }
        logger.error(tag, msg, offline);
    }

    public final void error(String tag, String msg, Boolean offline) {
        l_2.e(tag, "tag");
        l_2.e(msg, "msg");
        App.Companion companion = App.companion;
        if (companion.isDebug()) {
            LogToFile.error(tag, msg);
            Log.e(logTag, tag + " : " + msg);
        }
        if (companion.isOffline() && l_2.a(offline, Boolean.TRUE)) {
            LogToFile.infoToLog(tag, msg);
        }
    }

    public static void info$default(AppLogger logger, String tag, String msg, Boolean offline, int mask, Object ignored) {
        if ((mask & 4) != 0) {
            offline = Boolean.FALSE;
        }
        logger.info(tag, msg, offline);
    }

    public final void info(String tag, String msg, Boolean offline) {
        l_2.e(tag, "tag");
        l_2.e(msg, "msg");
        App.Companion companion = App.companion;
        if (companion.isDebug()) {
            LogToFile.info(tag, msg);
            Log.i(logTag, tag + " : " + msg);
        }
        if (companion.isOffline() && l_2.a(offline, Boolean.TRUE)) {
            LogToFile.infoToLog(tag, msg);
        }
    }
}
