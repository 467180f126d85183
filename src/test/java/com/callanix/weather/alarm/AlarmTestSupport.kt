package com.callanix.weather.alarm

import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration
import java.util.Locale

/**
 * Runs the main looper (and the real clock, for the IO coroutines) until condition holds.
 */
fun awaitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    // Checked before each tick, so a condition that already holds returns without moving the
    // looper clock.
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        // Looper time advances only through idleFor, and background threads only through the real
        // sleep below; a wait on either alone can stall.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

/**
 * Finishes the start of the TextToSpeech engine the read-aloud queue created, as a real engine
 * would: a default voice, then onInit(SUCCESS).
 */
fun startTtsEngine(): ShadowTextToSpeech {
    // The engine may be created after the caller's last step returns, so wait for the instance
    // before setting it up.
    awaitUntil { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
    val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
    tts.voice = Voice("zh-CN", Locale.CHINA, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet())
    shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
    return shadowOf(tts)
}

/**
 * Depth-first search that returns the receiver itself if it matches, otherwise the first match
 * among children in child order, or null.
 */
fun <T : View> View.find(type: Class<T>): T? =
    if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }
