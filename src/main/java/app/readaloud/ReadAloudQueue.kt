/*
 * Queues ContentBeam items and drives a lazily created TtsReadAloud engine. playText enqueues and
 * speaks at once, while enqueueBeam enqueues and speaks after a delay posted to the main-thread
 * Handler. stop cancels those pending posts, releases audio focus, clears the queue and halts the
 * engine, so it undoes both paths.
 */
package app.readaloud

import android.os.Handler
import android.os.Looper
import app.util.AppLogger
import com.callanix.weather.App
import com.callanix.weather.data.entities.ContentBeam
import com.callanix.weather.data.entities.ContentType
import com.callanix.weather.data.entities.HttpTTS
import java.util.concurrent.LinkedBlockingDeque
import settings.AudioFocus

object ReadAloudQueue {

    val contentQueue = LinkedBlockingDeque<ContentBeam>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Kotlin's lazy is synchronized by default, so each provider runs at most once.
     */
    private val httpTtsLazy = lazy(HttpTtsProvider)

    private val readAloudLazy = lazy(ReadAloudEngineProvider)

    private val ttsCallback = lazy(ReadAloudCallbackProvider)

    val httpTts: HttpTTS get() = httpTtsLazy.value

    val readAloud: TtsReadAloud get() = readAloudLazy.value

    /**
     * 判断朗读状态
     */
    val isSpeaking: Boolean get() = readAloud.isPlaying

    /**
     * 朗读
     */
    fun playText(contentBeam: ContentBeam?) {
        AppLogger.debug("ReadAloud", "playText=${contentBeam?.content} queueFlush=${App.queueFlush}")
        contentBeam?.let {
            // Flush mode discards queued and pending speech first, then queues the beam once
            // regardless of repeat.
            if (App.queueFlush) {
                stop()
                contentQueue.offer(it)
            } else {
                // Example: repeat 3 offers the original, then two copies with their fourth field
                // set to 0; repeat 0 offers nothing.
                repeat(it.repeat) { times ->
                    if (times == 0) {
                        contentQueue.offer(it)
                    } else {
                        contentQueue.offer(it.copy(it.content, it.type, it.repeat, 0))
                    }
                }
            }
        }
        // Runs even when contentBeam is null, handing the null to the engine.
        readAloud.playText(contentBeam)
    }

    fun pauseSpeaking() {
        readAloud.resetTtsEngine()
    }

    /**
     * 加入朗读队列并延迟开始朗读
     */
    fun enqueueBeam(contentBeam: ContentBeam, delayMillis: Long) {
        // CALL_C_TIMES appends repeat identical references without clearing; every other type
        // replaces the queue with this beam.
        if (contentBeam.type == ContentType.CALL_C_TIMES) {
            repeat(contentBeam.repeat) {
                contentQueue.offer(contentBeam)
            }
        } else {
            contentQueue.clear()
            contentQueue.offer(contentBeam)
        }
        mainHandler.postDelayed({
            AppLogger.debug("ReadAloud", "playTextDelay=${contentBeam.content}")
            readAloud.playText(contentBeam)
        }, delayMillis)
    }

    /**
     * 设置播放回调
     */
    fun setTtsStatusCallback(ttsStatusCallBack: TtsStatusCallback?) {
        readAloud.setStatusCallback(ttsStatusCallBack)
    }

    /**
     * 停止朗读
     */
    fun stop() {
        // A null token removes every pending delayed playback posted by enqueueBeam.
        mainHandler.removeCallbacksAndMessages(null)
        AudioFocus.abandonFocus()
        contentQueue.clear()
        readAloud.stop()
        AppLogger.debug("ReadAloud", "Stop TTS")
    }

    /**
     * 更新系统的配置
     */
    fun reset() {
        readAloud.upSpeechRate()
    }

    /**
     * 切换设备更新朗读的配置
     */
    fun setDeviceId(deviceId: String) {
        readAloud.updateStreamType(deviceId)
    }

    interface TtsStatusCallback {

        fun onSpeechStatus(utteranceId: String?, speaking: Boolean)

        fun onSpeechError(utteranceId: String)

        fun onSpeechDone(utteranceId: String)

        fun onSpeechStart(utteranceId: String)
    }
}
