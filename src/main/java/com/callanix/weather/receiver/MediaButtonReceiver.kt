/*
 * Maps a media-button broadcast to a stop of the read-aloud queue; handleEvent sits in the
 * companion as a static method, so other code can apply the same key mapping and learn whether the
 * key was consumed.
 */
package com.callanix.weather.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import app.readaloud.ReadAloudQueue

/**
 * A stop, pause, play-pause or headset-hook button press stops the reading.
 */
class MediaButtonReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        handleEvent(context, intent)
    }

    companion object {

        @JvmStatic
        fun handleEvent(context: Context, intent: Intent): Boolean {
            // A missing key extra returns false, and only the ACTION_DOWN half of a press acts, so
            // the matching ACTION_UP never stops twice.
            val keyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return false
            if (keyEvent.action != KeyEvent.ACTION_DOWN) return false
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PAUSE,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> ReadAloudQueue.stop()
                else -> return false
            }
            // True only for the four handled key codes.
            return true
        }
    }
}
