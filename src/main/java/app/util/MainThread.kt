package app.util

import android.os.Handler
import android.os.Looper

object MainHandler {
    /**
     * Bound to the main looper, so everything posted here runs on the main thread.
     */
    @JvmStatic
    val handler = Handler(Looper.getMainLooper())
}

/**
 * Runs block at once on the main thread, else posts it there.
 */
fun runOnUI(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else MainHandler.handler.post(block)
}
