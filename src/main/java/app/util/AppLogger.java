/*
 * Routes log messages to Logcat and to a file helper, gated by flags read from App.Companion. Each
 * of debug, info and error writes to LogToFile and Logcat when isDebug() is true. Separately, it
 * sends a copy to LogToFile.infoToLog when getSaveLog() is true and the caller passed offline as
 * TRUE. The static shortcuts pass FALSE, so they never reach infoToLog.
 */
package app.util;

import android.util.Log;

import com.callanix.weather.App;

import kotlin.jvm.internal.Intrinsics;

public final class AppLogger {
    /**
     * Shared Logcat tag for every message; the caller's tag goes into the text as "tag : msg". It
     * is public and not final, so a change affects all later lines.
     */
    public static String logTag = "WeatherClock";
    public static final AppLogger instance = new AppLogger();

    private AppLogger() {}

    public static void debug(String tag, String msg) {
        instance.debug(tag, msg, Boolean.FALSE);
    }

    public static void info(String tag, String msg) {
        instance.info(tag, msg, Boolean.FALSE);
    }

    public static void error(String tag, String msg) {
        instance.error(tag, msg, Boolean.FALSE);
    }

    /**
     * Unlike the other levels, warn writes to Logcat only and has no file or offline path.
     */
    public static void warn(String tag, String msg) {
        if (App.Companion.isDebug()) {
            Log.w(logTag, tag + " : " + msg);
        }
    }

    /**
     * Bit value 4 marks the third parameter, offline, as omitted, and it then becomes FALSE.
     */
    public static void debug$default(AppLogger logger, String tag, String msg, Boolean offline, int mask, Object ignored) {
        if ((mask & 4) != 0) {
            offline = Boolean.FALSE;
        }
        logger.debug(tag, msg, offline);
    }

    public final void debug(String tag, String msg, Boolean offline) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        App.Companion companion = App.Companion;
        if (companion.isDebug()) {
            LogToFile.logDebug(tag, msg);
            Log.d(logTag, tag + " : " + msg);
        }
        // This check is independent of the debug branch: with isDebug() false but saveLog on and
        // offline TRUE, the message still reaches infoToLog. areEqual treats a null offline like
        // FALSE.
        if (companion.getSaveLog() && Intrinsics.areEqual(offline, Boolean.TRUE)) {
            LogToFile.infoToLog(tag, msg);
        }
    }

    public static void error$default(AppLogger logger, String tag, String msg, Boolean offline, int mask, Object ignored) {
        if ((mask & 4) != 0) {
            offline = Boolean.FALSE;
        }
        logger.error(tag, msg, offline);
    }

    public final void error(String tag, String msg, Boolean offline) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        App.Companion companion = App.Companion;
        if (companion.isDebug()) {
            LogToFile.logError(tag, msg);
            Log.e(logTag, tag + " : " + msg);
        }
        // Persisted copies from every level go through infoToLog, whatever the level.
        if (companion.getSaveLog() && Intrinsics.areEqual(offline, Boolean.TRUE)) {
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
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        App.Companion companion = App.Companion;
        if (companion.isDebug()) {
            LogToFile.logInfo(tag, msg);
            Log.i(logTag, tag + " : " + msg);
        }
        if (companion.getSaveLog() && Intrinsics.areEqual(offline, Boolean.TRUE)) {
            LogToFile.infoToLog(tag, msg);
        }
    }
}
