/*
 * Keeps one shared transient-may-duck focus request and at most one prelude MediaPlayer as object
 * state. requestFocus(context) rebuilds the duck request and asks for focus through the API-level
 * split in the four-argument requestFocus. abandonFocus() releases the player, then drops the duck
 * focus. Requests use the legacy stream type from App.streamType: the AudioFocusRequest builder on
 * O and later, the deprecated stream call below it.
 */
package settings

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import appcontext.AppContextHolder
import com.callanix.weather.App

/**
 * Audio focus for the read-aloud engine and the prelude sound played before an announcement.
 * requestFocus(context) ducks other players while an item is read; every abandon gives that back,
 * and abandonFocus() also stops a prelude sound still playing.
 */
object AudioFocus {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * An empty listener ignores focus changes; its identity marks the duck request in
     * abandonFocus.
     */
    private val duckListener = AudioManager.OnAudioFocusChangeListener { }

    private var duckRequest: AudioFocusRequest? = null

    private fun audioAttributes(): AudioAttributes =
        AudioAttributes.Builder().setLegacyStreamType(App.streamType.toInt()).build()

    fun createFocusRequest(
        listener: AudioManager.OnAudioFocusChangeListener,
        focusGain: Int = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
    ): AudioFocusRequest? {
        // Below API 26 there is no AudioFocusRequest, so a null return makes the callers fall back
        // to the listener-based calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        return AudioFocusRequest.Builder(focusGain)
            .setAudioAttributes(audioAttributes())
            .setOnAudioFocusChangeListener(listener)
            .build()
    }

    fun requestFocus(
        audioManager: AudioManager,
        listener: AudioManager.OnAudioFocusChangeListener,
        request: AudioFocusRequest?,
        focusGain: Int = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
    ): Boolean {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && request != null) {
            audioManager.requestAudioFocus(request)
        } else {
            audioManager.requestAudioFocus(listener, App.streamType.toInt(), focusGain)
        }
        // Any other result, such as AUDIOFOCUS_REQUEST_FAILED, yields false.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonFocus(
        audioManager: AudioManager,
        listener: AudioManager.OnAudioFocusChangeListener,
        request: AudioFocusRequest?
    ): Boolean {
        // Abandoning any other listener's focus drops the duck focus first. The identity check
        // ends the recursion, since the inner call passes duckListener.
        if (listener != duckListener) abandonFocus(audioManager, duckListener, duckRequest)
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && request != null) {
            audioManager.abandonAudioFocusRequest(request)
        } else {
            audioManager.abandonAudioFocus(listener)
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun requestFocus(context: Context): Boolean {
        val focusGain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
        // Replaced on every call, so a later abandon uses the latest request.
        duckRequest = createFocusRequest(duckListener, focusGain)
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return requestFocus(audioManager, duckListener, duckRequest, focusGain)
    }

    fun abandonFocus(): Boolean {
        mediaPlayer?.release()
        mediaPlayer = null
        val audioManager =
            AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return abandonFocus(audioManager, duckListener, duckRequest)
    }

    fun isSoundPlaying(): Boolean = mediaPlayer?.isPlaying == true

    /**
     * Plays the raw sound resId on the reading's stream, then runs onComplete (at once when the
     * sound can't be played).
     */
    fun playSoundResource(context: Context, resId: Int, onComplete: () -> Unit) {
        // Releases any earlier sound so only one player is alive.
        mediaPlayer?.release()
        // create returns null when the resource can't be prepared, which leaves mediaPlayer null
        // for the check below.
        mediaPlayer = MediaPlayer.create(context, resId, audioAttributes(), AudioManager.AUDIO_SESSION_ID_GENERATE)?.apply {
            setOnCompletionListener {
                it.release()
                mediaPlayer = null
                onComplete()
            }
            start()
        }
        if (mediaPlayer == null) onComplete()
    }
}
