/*
 * Abstract base for read-aloud players that owns an active media session and the audio-focus
 * handling. Construction builds the session in remote-playback mode, so hardware volume keys
 * arrive at the provider's onAdjustVolume, and media button intents go to MediaButtonReceiver.
 * Losing focus stops ReadAloudQueue. Subclasses implement playText and upSpeechRate, call
 * requestAudioFocus before speaking and abandonAudioFocus afterwards, and publish progress through
 * updatePlaybackState.
 */
package com.callanix.weather.tts

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.VolumeProviderCompat
import appcontext.AppContextHolder
import com.callanix.weather.App
import com.callanix.weather.data.entities.ContentBeam
import com.callanix.weather.receiver.MediaButtonReceiver
import app.readaloud.ReadAloudQueue
import settings.AppSettings.INSTANCE as AppSettings
import settings.AudioFocus
import app.util.AppLogger
import app.util.runOnUI

abstract class BaseReadAloud(protected val context: Context) :
    AudioManager.OnAudioFocusChangeListener {
    private val tag = "BaseReadAloud"

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Rebuilt on every requestAudioFocus, so abandonAudioFocus always passes the request from the
     * most recent request call.
     */
    private var audioFocusRequest = AudioFocus.createFocusRequest(this)

    private val mediaSessionCompat = MediaSessionCompat(context, "readAloud")

    /**
     * Property initializers run in declaration order before this block, so audioManager and
     * mediaSessionCompat already exist when setupMediaSession and getVolumeProvider use them;
     * moving this block above those fields would hit uninitialized values.
     */
    init {
        setupMediaSession()
    }

    fun reset() {
    }

    abstract fun playText(item: ContentBeam? = null)

    abstract fun upSpeechRate(faster: Boolean = false)

    /**
     * 音频焦点改变监听器
     */
    override fun onAudioFocusChange(focusChange: Int) {
        // Permanent and transient loss both stop the queue rather than pause it, and GAIN only
        // logs, so reading does not restart by itself after an interruption; a duckable loss
        // leaves playback running unchanged.
        when (focusChange) {
            // 重新获得焦点,  可做恢复播放，恢复后台音量的操作
            AudioManager.AUDIOFOCUS_GAIN -> {
                AppLogger.debug(tag, "AUDIOFOCUS_GAIN 重新获得焦点,  可做恢复播放，恢复后台音量的操作")
            }
            // 永久丢失焦点，如被其他播放器抢占
            AudioManager.AUDIOFOCUS_LOSS -> {
                AppLogger.debug(tag, "AUDIOFOCUS_LOSS 永久丢失焦点除非重新主动获取")

                ReadAloudQueue.stop()
            }
            // 短暂丢失焦点，如来电
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                AppLogger.debug(
                    tag,
                    "AUDIOFOCUS_LOSS_TRANSIENT 暂时丢失焦点，这种情况是被其他应用申请了短暂的焦点，可压低后台音量"
                )

                ReadAloudQueue.stop()
            }
            // 短暂丢失焦点，这种情况是被其他应用申请了短暂的焦点希望其他声音能压低音量（或者关闭声音）凸显这个声音（比如短信提示音)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                AppLogger.debug(
                    tag,
                    "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 短暂丢失焦点，这种情况是被其他应用申请了短暂的焦点" +
                            "希望其他声音能压低音量（或者关闭声音）凸显这个声音（比如短信提示音）"
                )

            }
        }
    }

    protected fun getVolumeProvider(): VolumeProviderCompat {
        AppLogger.debug(tag, "getVolumeProvider....")
        // Uses the stream type from settings, or STREAM_MUSIC when none is set; the current and
        // max volumes are read only once, when the provider is built.
        val stream =
            AppSettings.getStreamType()?.toInt() ?: AudioManager.STREAM_MUSIC
        val curVolume = audioManager.getStreamVolume(stream)
        val maxVolume = audioManager.getStreamMaxVolume(stream)
        // In relative mode the session reports only a direction, never an absolute level, so
        // onAdjustVolume decides what each key press does.
        return object : VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_RELATIVE, maxVolume, curVolume) {
            override fun onAdjustVolume(direction: Int) {
                AppLogger.debug(tag, "getVolumeProvider  onAdjustVolume direction =$direction")
                // Lowering stops reading when App.volumeChangedStop is set. Otherwise raising or
                // lowering adjusts the real stream and shows the system volume UI.
                if (App.volumeChangedStop && direction == AudioManager.ADJUST_LOWER) {
                    ReadAloudQueue.stop()
                } else if (direction == AudioManager.ADJUST_RAISE || direction == AudioManager.ADJUST_LOWER) {
                    audioManager.adjustStreamVolume(
                        stream,
                        direction, AudioManager.FLAG_SHOW_UI
                    )
                }
            }
        }
    }


    private fun setupMediaSession() {
        mediaSessionCompat.setCallback(object : MediaSessionCompat.Callback() {
            override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                return MediaButtonReceiver.handleEvent(context, mediaButtonEvent)
            }
        })
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent
        // before the new one is created, so each constructed player re-registers the receiver.
        val buttonUri = PendingIntent.getBroadcast(
            context, 0,
            Intent(Intent.ACTION_MEDIA_BUTTON, null,
                AppContextHolder.getAppContext(), MediaButtonReceiver::class.java),
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        mediaSessionCompat.setMediaButtonReceiver(buttonUri)
        // Remote playback makes the system route volume keys to the provider instead of changing a
        // local stream directly.
        mediaSessionCompat.setPlaybackToRemote(getVolumeProvider())
        mediaSessionCompat.isActive=true
    }

    protected fun requestAudioFocus(): Boolean {
        audioFocusRequest = AudioFocus.createFocusRequest(this)
        return AudioFocus.requestFocus(audioManager, this,audioFocusRequest)
    }

    protected fun abandonAudioFocus(): Boolean {
        return AudioFocus.abandonFocus(audioManager, this,audioFocusRequest)
    }

    protected fun updatePlaybackState(state: Int, position: Long) {
        // The session state is always set on the UI thread with playback speed 1, whichever thread
        // reports the change.
        runOnUI {
            mediaSessionCompat.setPlaybackState(
                PlaybackStateCompat.Builder()
                    // bitmask of the supported PlaybackStateCompat actions
                    .setActions(3670015L)
                    .setState(state, position, 1f)
                    .build()
            )
        }
    }
}
