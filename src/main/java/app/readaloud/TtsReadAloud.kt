/*
 * Reads queued ContentBeam items aloud through Android's TextToSpeech engine, one item at a time.
 * playText() either starts playback or creates the engine; onInit() attaches the utterance
 * listener and plays the first item, and each onDone() takes the next item from
 * ReadAloudQueue.contentQueue through playNext(). The engine, state, speaking and savedVolume
 * fields are shared: most public methods are @Synchronized, while the listener callbacks write
 * them without locking. Around speech the stream volume is set to a configured percent and
 * restored afterwards, and call announcements mute the ring stream while they play.
 */
package app.readaloud

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.support.v4.media.session.PlaybackStateCompat
import android.telephony.TelephonyManager
import app.helper.ContextHelper
import app.util.AppLogger
import app.util.ContextUtils
import com.callanix.weather.App
import com.callanix.weather.R
import com.callanix.weather.data.entities.ContentBeam
import com.callanix.weather.data.entities.ContentType
import com.callanix.weather.tts.BaseReadAloud
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.AppSettings.INSTANCE as AppSettings
import settings.AudioFocus

/**
 * The instance is its own OnInitListener, so the engine created in initTts() reports back through
 * onInit().
 */
class TtsReadAloud(val mContext: Context) : BaseReadAloud(mContext), TextToSpeech.OnInitListener {
    private val tag = "TTSReadAloud"
    /**
     * Receives start, done, stop and error events; while null, those events are simply not
     * forwarded.
     */
    private var statusCallback: ReadAloudQueue.TtsStatusCallback? = null

    /**
     * NoInit before an engine exists or after release or a failed start, Initing from initTts()
     * until onInit(), Inited after a successful onInit(); playText() chooses between playing and
     * creating an engine from this.
     */
    private var state: TTSCallBackState = TTSCallBackState.NoInit
    private var speech: TextToSpeech? = null
    /**
     * Built by updateStreamType() and passed to every speak() call; it holds the stream key only
     * when App.streamType is set.
     */
    private var speakParams: Bundle? = null
    /**
     * True from an utterance's onStart until its onDone, onStop or onError; stop() and
     * releaseTts() also clear it.
     */
    private var speaking = false
    val isPlaying: Boolean
        get() {
            AppLogger.instance.error(tag, "isPlaying=$speaking, isSoundPlaying=${AudioFocus.isSoundPlaying()}", true)
            // Also counts a sound resource still playing through AudioFocus, so playText() does
            // not call playNext() while a leading sound runs and no utterance has started yet.
            return speaking || AudioFocus.isSoundPlaying()
        }

    private var playJob: Job? = null
    private val utteranceListener = TTSUtteranceListener()

    private var deviceId = "0"

    // Stream volume before setVolume() changed it, -1 when nothing to restore
    private var savedVolume = -1

    enum class TTSCallBackState {
        NoInit, Inited, Initing,
    }

    fun setStatusCallback(ttsStatusCallBack: ReadAloudQueue.TtsStatusCallback?) {
        statusCallback = ttsStatusCallBack
    }

    private inner class TTSUtteranceListener : UtteranceProgressListener() {
        override fun onStart(id: String) {
            AppLogger.instance.error(tag, "TTSUtteranceListener onStart,id=${id}", true)
            speaking = true
            statusCallback?.onSpeechStart(id)

            // Every branch below matches the utterance id by type name, so the id format built in
            // playNext() must keep the type name in it.
            reset()
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, 0)

            // Call announcements mute the ring stream while speaking; onDone, onStop and onError
            // each unmute it again.
            if (id.contains(ContentType.CALL_ALWAYS.name) ||
                id.contains(ContentType.CALL_C_TIMES.name)
            ) {
                adjustRingAudio(true)
            }
        }

        override fun onDone(id: String) {
            AppLogger.instance.error(tag, "TTSUtteranceListener onDone, id=$id, ${speech?.isSpeaking}", true)
            speaking = false
            statusCallback?.onSpeechDone(id)
            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, 0)
            if (id.contains(ContentType.CALL_ALWAYS.name) ||
                id.contains(ContentType.CALL_C_TIMES.name)
            ) {
                adjustRingAudio(false)
            }
            // A CALL_ALWAYS announcement repeats for as long as the phone is still ringing, and it
            // is queued again with 1000 passed to enqueueBeam; once it stops, the queue goes on.
            if (id.contains(ContentType.CALL_ALWAYS.name) ) {
                // The id is "<type>_<timestamp>_<content>"; the content starts at index 26
                if (id.length > 26) {
                    val telephony = ContextHelper.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val callState = telephony.callState
                    AppLogger.instance.error(tag, "callState=" + callState, true)
                    if (TelephonyManager.CALL_STATE_RINGING == callState) {
                        // Example: "CALL_ALWAYS_" is 12 characters, and a 13-digit millisecond
                        // timestamp plus "_" brings the prefix to 26, so subSequence(26) yields
                        // the spoken text. Returning here skips both the queue advance and the
                        // focus release below.
                        ReadAloudQueue.enqueueBeam(
                            ContentBeam(
                                id.subSequence(26, id.length).toString(),
                                ContentType.CALL_ALWAYS, sResId = App.playSoundResId.callResId
                            ), 1000
                        )
                        return
                    }
                }
            }
            // ZTIME and CTIME items wait 200 ms and CALL_C_TIMES items 1000 ms in a GlobalScope IO
            // coroutine before the next item; any other type continues at once on the callback
            // thread.
            if (ReadAloudQueue.contentQueue.isNotEmpty()) {
                if (id.contains(ContentType.ZTIME.name) || id.contains(ContentType.CTIME.name)) {
                    GlobalScope.launch(Dispatchers.IO) {
                        delay(200)
                        playNext()
                    }
                } else if (id.contains(ContentType.CALL_C_TIMES.name)) {
                    GlobalScope.launch(Dispatchers.IO) {
                        delay(1000)
                        playNext()
                    }
                } else {
                    playNext()
                }
            } else {
                // With the queue empty, the volume is restored at once, but focus is released only
                // if the engine is still silent 500 ms later, so an item started in that gap keeps
                // focus.
                resetVolume()
                GlobalScope.launch(Dispatchers.IO) {
                    delay(500)
                    if (speech?.isSpeaking == false) {
                        abandonAudioFocus()
                    }
                }

            }
        }

        override fun onRangeStart(id: String?, start: Int, end: Int, frame: Int) {
            super.onRangeStart(id, start, end, frame)
            AppLogger.instance.error(tag, "TTSUtteranceListener onRangeStart....", true)

        }

        /**
         * Unlike onDone, this does not advance the queue, so items left in it wait for the next
         * playText().
         */
        override fun onStop(id: String?, interrupted: Boolean) {
            super.onStop(id, interrupted)
            speaking = false
            statusCallback?.onSpeechStatus(id, interrupted)
            resetVolume()
            AppLogger.instance.error(tag, "TTSUtteranceListener onStop, id=$id, ${speech?.isSpeaking}", true)
            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, 0)
            abandonAudioFocus()
            if (id != null && (id.contains(ContentType.CALL_ALWAYS.name) ||
                        id.contains(ContentType.CALL_C_TIMES.name))
            ) {
                adjustRingAudio(false)
            }
        }


        /**
         * stop() also releases focus and reports an interrupted status; the queue is not advanced.
         */
        override fun onError(id: String) {
            AppLogger.instance.error(tag, "TTSUtteranceListener onError....", true)
            if (id.contains(ContentType.CALL_ALWAYS.name) ||
                id.contains(ContentType.CALL_C_TIMES.name)
            ) {
                adjustRingAudio(false)
            }
            speaking = false
            statusCallback?.onSpeechError(id)
            stop()
        }
    }

    /**
     * The new engine's onInit() calls playNext(), so queued items resume once it is ready.
     */
    @Synchronized
    fun resetTtsEngine() {
        AppLogger.instance.error(tag, "resetTtsEngine...", true)
        releaseTts()
        initTts()
    }

    /**
     * Undoes setVolume(). After a restore the value goes back to -1, so repeated calls change
     * nothing.
     */
    fun resetVolume() {
        AppLogger.debug("RCMRCM", "resetVolume=$savedVolume")
        // -1 means setVolume() changed nothing. If streamType is null the saved value is kept.
        if (savedVolume != -1) {
            App.streamType?.also {
                val audioManager = ContextHelper.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.setStreamVolume(it.toInt(), savedVolume, 0)
                savedVolume = -1
            }
        }

    }

    /**
     * Returns quietly when there is no engine or the queue is empty. poll() removes the item
     * before the focus check, so an item refused focus is not spoken and not put back.
     */
    @Synchronized
    fun playNext() {
        AppLogger.instance.error(tag, "play()....", true)
        val sp = speech ?: return

        val speakData = ReadAloudQueue.contentQueue.poll() ?: return
        // Call types and backgroundMusic "0" short-circuit past requestAudioFocus(), so that
        // request is made only for other items; AudioFocus.requestFocus() runs in every accepted
        // case.
        if ((speakData.type == ContentType.CALL_ALWAYS ||
                    speakData.type == ContentType.CALL_C_TIMES) ||
            (App.backgroundMusic == "0") || requestAudioFocus()
        ) {
            AudioFocus.requestFocus(mContext)

            // The millisecond timestamp keeps ids distinct when the same content is queued twice.
            val utteranceId = speakData.type.name + "_${System.currentTimeMillis()}_" + speakData.content
            // The volume is changed before speaking; it is restored by resetVolume() from onStop()
            // or from onDone() when the queue is empty.
            setVolume()

            // sResId 0 means no leading sound. Otherwise speech is queued only inside the block
            // given to playSoundResource, which reports the start with an empty id.
            if (speakData.sResId == 0) {
                // QUEUE_ADD appends behind anything the engine already holds rather than flushing
                // it.
                sp.speak(speakData.content, TextToSpeech.QUEUE_ADD, speakParams, utteranceId)
            } else {
                AudioFocus.playSoundResource(mContext, speakData.sResId) {
                    statusCallback?.onSpeechStart("")
                    updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, 0)
                    AppLogger.instance.error(tag, "speech.speak...", true)
                    sp.speak(speakData.content, TextToSpeech.QUEUE_ADD, speakParams, utteranceId)
                }
            }
        } else {
            AppLogger.instance.error(tag, "play() requestFouce failed", true)
            abandonAudioFocus()
        }

    }

    /**
     * Can be called from onError() and from outside; it stops the engine only if it is speaking,
     * and runCatching swallows any exception the engine throws.
     */
    @Synchronized
    fun stop() {
        speaking = false
        speech?.let { sp ->
            runCatching {
                if (sp.isSpeaking) {
                    sp.stop()
                }
            }
        }
        playJob?.cancel()
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, 0)
        statusCallback?.onSpeechStatus("", true)
        abandonAudioFocus()
    }

    @Synchronized
    fun updateStreamType(deviceId: String ) {
        AppLogger.instance.error(tag, "upStreamType", true)
        speakParams = Bundle()
        App.streamType?.let {
            speakParams?.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, it.toInt())
        }
    }

    override fun upSpeechRate(faster: Boolean) {
        AppLogger.instance.error(tag, "upSpeechRate...", true)
        speech?.setSpeechRate(App.speechRate)
    }

    @Synchronized
    override fun playText(item: ContentBeam?) {
        // The item argument is not read; content always comes from ReadAloudQueue. The work runs
        // in a Main coroutine, so @Synchronized covers only the launch, not the checks inside.
        CoroutineScope(Dispatchers.Main).launch {
            // An engine that started but has no voice counts as not ready and goes through
            // initTts() again.
            if (state == TTSCallBackState.Inited && speech != null && speech?.voice != null) {
                AppLogger.instance.error(tag, "playText() TTS has Inited.", true)

                if (!isPlaying) playNext()
                return@launch
            }

            AppLogger.instance.error(tag, "playText() TTS not Init.", true)
            if (state != TTSCallBackState.Initing) {
                initTts()
            } else {
                AppLogger.instance.error(tag, "playText() TTS is initing.", true)

            }
        }
    }

    override fun onInit(status: Int) {
        AppLogger.instance.error(tag, "onInit()...${status == TextToSpeech.SUCCESS}", true)

        // The listener is attached before the state turns Inited and before the first item plays,
        // so no callbacks are missed. On failure the state goes back to NoInit so the next
        // playText() retries.
        if (status == TextToSpeech.SUCCESS) {
            speech?.let {
                it.setOnUtteranceProgressListener(utteranceListener)
                state = TTSCallBackState.Inited
                playNext()
            }
        } else {
            // The toast is posted on the main thread, whichever thread onInit() arrives on.
            CoroutineScope(Dispatchers.Main).launch {
                ContextUtils.showToast(context, R.string.tts_fail)
            }
            state = TTSCallBackState.NoInit


        }

    }

    /**
     * Only acts in RINGER_MODE_NORMAL; in silent or vibrate mode neither the mute nor the unmute
     * touches the ring stream.
     */
    fun adjustRingAudio(setMute: Boolean) {
        AppLogger.debug(tag, "adjustRingAudio setMute=$setMute")
        // When speech plays on the ring stream itself, muting it would silence the speech.
        if (App.streamType.toInt() == AudioManager.STREAM_RING)
            return
        val audioManager = ContextHelper.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below M the older setStreamMute is used.
                audioManager.adjustStreamVolume(AudioManager.STREAM_RING, if (setMute) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE, 0)
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_RING, setMute)
            }
        }
    }

    fun setVolume() {
        // A percent of the stream maximum, with 0 meaning leave the volume alone. Example: maximum
        // 15 at 60 gives 9.0, so 9; if the stream is already at 9, nothing is saved or changed.
        val volumePercent = App.ttsVolume
        if (volumePercent == 0)
            return
        App.streamType?.also {
            val audioManager = ContextHelper.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume = audioManager.getStreamMaxVolume(it.toInt())
            val curVolume = (maxVolume * (volumePercent / 100f)).toInt()
            if (curVolume != audioManager.getStreamVolume(it.toInt())) {
                // Saved only when the volume really changes, which is what lets resetVolume() skip
                // its restore when the value is -1.
                savedVolume = audioManager.getStreamVolume(it.toInt())
                AppLogger.debug(tag, "setVolume curVolume=$savedVolume")
                AppLogger.debug(tag, "setVolume maxVolume=$maxVolume")
                AppLogger.debug(tag, "setVolume setVolume=$curVolume")
                audioManager.setStreamVolume(it.toInt(), curVolume, 0)
                AppLogger.debug(tag, "setVolume curVolume=" + audioManager.getStreamVolume(it.toInt()))
            }
        }
    }

    /**
     * Leaves the state NoInit, so the next playText() builds a new engine.
     */
    @Synchronized
    fun releaseTts() {
        speech?.stop()
        speech?.shutdown()
        speech = null
        state = TTSCallBackState.NoInit
        speaking = false
    }

    @Synchronized
    fun initTts() {
        AppLogger.instance.error(tag, "initTts....", true)
        // Set first so that calls to playText() during creation do not start another engine.
        state = TTSCallBackState.Initing
        // Parameters are rebuilt before the engine exists, so the first speak() uses the current
        // stream.
        updateStreamType(deviceId)
        AppSettings.ttsEngine?.let {
            // An engine left from a failed or voiceless start is shut down before it is replaced.
            speech?.shutdown()
            // "0" selects the system default engine; any other value is passed as the engine name
            // to the three-argument constructor.
            speech = if ("0" == it) TextToSpeech(
                context, this
            ) else TextToSpeech(
                context, this, it
            )
        }
        // Applies the current App.speechRate to the new engine; upSpeechRate() reapplies it when
        // the setting changes.
        speech?.setSpeechRate(App.speechRate)
        speaking = false
    }
}
