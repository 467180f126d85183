package com.callanix.weather.time

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper (advancing its clock) until condition holds, for work the screens hand to
 * background threads and delayed posts.
 */
fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each pass advances the main looper clock by 50 ms, so delayed posts come due. The
        // timeout is measured in wall-clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        // The short real sleep lets background threads make progress between checks.
        Thread.sleep(20)
    }
}
