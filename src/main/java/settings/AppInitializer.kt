package settings

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Installs the crash handler: an uncaught exception is written to externalCacheDir/crash/ (the
 * list LogsActivity shows), then handed on to the handler that was there before.
 */
class AppInitializer(private val context: Context) : Thread.UncaughtExceptionHandler {
    /**
     * Read before init installs this handler, so it never refers to itself.
     */
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // runCatching ensures a failed write never keeps the previous handler from running.
        runCatching {
            val dir = File(context.externalCacheDir, "crash").apply { mkdirs() }
            // Locale.US keeps the digits ASCII. Two crashes in the same second write to one file,
            // and the later one overwrites it.
            val time = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(Date())
            File(dir, "crash-$time.log").writeText(Log.getStackTraceString(throwable))
        }
        previous?.uncaughtException(thread, throwable)
    }
}
