package schedule

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.readaloud.ReadAloudQueue
import app.util.AppLogger
import app.util.ClassTypeToken
import app.util.DateUtils
import app.util.GsonHolder
import com.callanix.weather.App
import com.callanix.weather.data.entities.ContentBeam
import com.callanix.weather.data.entities.ContentType
import com.callanix.weather.data.entities.CurTime
import com.callanix.weather.data.entities.ZTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Speaks a due chime or custom announcement: its text template rendered by DateUtils, read
 * ttsRepeat times after the category's prelude sound. A custom announcement is spoken again
 * timeRepeat times every timeRepeatDelay ms, skipping the "HH:mm" times in excludeTimes.
 * As in the editors' previews, a template is followed by "，" and the remark; a custom text is
 * spoken alone.
 */
class CacheHelper {

    /**
     * Posted readings run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun scheduleCurTime(context: Context, curTime: CurTime) {
        speak(context, spokenText(curTime.tts, curTime.isTtsCustome, curTime.remark), ContentType.CTIME, curTime.ttsRepeat, App.playSoundResId.cTimeResId, System.currentTimeMillis())
    }

    fun scheduleZTime(context: Context, zTime: ZTime) {
        // If excludeTimes is missing or unparsable, no times are skipped.
        val excludeTimes = runCatching {
            GsonHolder.getGsonHolder().fromJson<List<String>>(zTime.excludeTimes, ClassTypeToken(String::class.java))
        }.getOrNull() ?: emptyList()
        // Start is today at hour:min. Delays below count from now, not from start: the first
        // reading plays at once and is rendered with start's time.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, zTime.hour)
            set(Calendar.MINUTE, zTime.min)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // A zero gap would put every repeat at the same moment, so then there is one reading only.
        // For example, timeRepeat 2 with 600000 ms gives three readings: now, +10 and +20 minutes.
        val times = if (zTime.timeRepeatDelay == 0L) 0 else zTime.timeRepeat
        for (i in 0..times) {
            val time = start + i * zTime.timeRepeatDelay
            // A skipped reading leaves its slot empty. Later readings keep their own delays.
            if (SimpleDateFormat("HH:mm").format(Date(time)) in excludeTimes) continue
            handler.postDelayed({
                speak(context, spokenText(zTime.tts, zTime.isTtsCustome, zTime.remark), ContentType.ZTIME, zTime.ttsRepeat, App.playSoundResId.zTimeResId, time)
            }, i * zTime.timeRepeatDelay)
        }
    }

    /**
     * For example, tts "现在是{{时间(24H)}}" with remark "喝水" becomes "现在是{{时间(24H)}}，喝水". A blank
     * remark leaves tts alone.
     */
    private fun spokenText(tts: String, custom: Boolean, remark: String) =
        if (custom || remark.isBlank()) tts else "$tts，$remark"

    /**
     * The row id of the output an announcement would play on: a connected Bluetooth audio device
     * by its address, else the wired headset ("1"), else the phone itself ("0").
     */
    private fun outputDeviceId(context: Context): String {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // AudioDeviceInfo.address needs API 28. Before that, a Bluetooth device falls through to
        // the headset check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                .firstOrNull { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }?.let { return it.address }
        }
        @Suppress("DEPRECATION")
        return if (audioManager.isWiredHeadsetOn) "1" else "0"
    }

    private fun speak(context: Context, tts: String, type: ContentType, repeat: Int, sResId: Int, time: Long) {
        // Played only on an output whose row is enabled in App.devices.
        val deviceId = outputDeviceId(context)
        // This is checked when each reading is due, so switching an output off also stops repeats
        // already queued.
        if (App.devices.none { it.id == deviceId }) {
            AppLogger.debug("CacheHelper", "output $deviceId is switched off")
            return
        }
        DateUtils.getZtimeTtsString(context, tts, object : DateUtils.TtsCallback {
            override fun onTtsReady(tts: String) {
                ReadAloudQueue.playText(ContentBeam(tts, type, repeat, sResId))
            }
        }, time = time)
    }
}
