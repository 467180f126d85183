/*
 * Appends timestamped lines to per-day text files in a Logs folder under the app's external files
 * directory. init must run first to set logPath; until then, each write only prints an error to
 * logcat and returns. logDebug, logError and logInfo write to files named log_<day>.log through
 * writeDailyLog, and infoToLog writes to log-<day>.log through writeLog. Each call opens its file
 * in append mode, writes one line and closes it.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogToFile {
    public static String TAG = "LogToFile";
    public static String logPath;
    /**
     * Both formats use Locale.US, so the digits in file names and timestamps do not depend on the
     * device locale.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static Date startedAt = new Date();

    public static void init(Context context) {
        // When getExternalFilesDir(null) returns null, externalLogDir gives an empty string and
        // logPath becomes "/Logs".
        logPath = externalLogDir(context) + "/Logs";
    }

    public static void logDebug(String category, String content) {
        writeDailyLog('d', category, content);
    }

    public static void logError(String category, String error) {
        writeDailyLog('e', category, error);
    }

    public static String externalLogDir(Context context) {
        return (context.getExternalFilesDir(null) != null) ? context.getExternalFilesDir(null).getPath() : "";
    }

    public static void logInfo(String category, String info) {
        writeDailyLog('i', category, info);
    }

    public static void infoToLog(String category, String info) {
        writeLog('i', category, info);
    }

    public static void writeDailyLog(char level, String category, String data) {
        if (logPath == null) {
            Log.e(TAG, "logPath == null ，未初始化LogToFile");
            return;
        }

        // The day is taken at write time, so lines written after midnight go to a new file.
        final String logFile = logPath + "/log_" + dayFormat.format(new Date()) + ".log";

        // Each line is the timestamp, the one-letter level (d, e or i), the category and the data,
        // separated by spaces.
        final String content = timeFormat.format(new Date()) + " " + level + " " + category + " " + data + "\n";

        File path = new File(logPath);
        // mkdirs creates any missing parents; its result is not checked, and a failure shows up
        // below as a FileNotFoundException that is printed and dropped.
        if (!path.exists()) {
            path.mkdirs();
        }

        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true)));
            writer.write(content);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing flushes the BufferedWriter. It sits in finally so the file is released even
            // when the write fails.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same steps as writeDailyLog, but the file name uses a hyphen, so it writes to a separate
     * daily file.
     */
    public static void writeLog(char level, String category, String data) {
        if (logPath == null) {
            Log.e(TAG, "logPath == null ，未初始化LogToFile");
            return;
        }

        final String logFile = logPath + "/log-" + dayFormat.format(new Date()) + ".log";

        final String content = timeFormat.format(new Date()) + " " + level + " " + category + " " + data + "\n";

        File path = new File(logPath);
        if (!path.exists()) {
            path.mkdirs();
        }

        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true)));
            writer.write(content);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
