package schedule

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.readaloud.ReadAloudQueue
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
 */
class CacheHelper {

    private val handler = Handler(Looper.getMainLooper())

    fun scheduleCurTime(context: Context, curTime: CurTime) {
        speak(context, curTime.tts, ContentType.CTIME, curTime.ttsRepeat, App.playSoundResId.cTimeResId, System.currentTimeMillis())
    }

    fun scheduleZTime(context: Context, zTime: ZTime) {
        val excludeTimes = runCatching {
            GsonHolder.getGsonHolder().fromJson<List<String>>(zTime.excludeTimes, ClassTypeToken(String::class.java))
        }.getOrNull() ?: emptyList()
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, zTime.hour)
            set(Calendar.MINUTE, zTime.min)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val times = if (zTime.timeRepeatDelay == 0L) 0 else zTime.timeRepeat
        for (i in 0..times) {
            val time = start + i * zTime.timeRepeatDelay
            if (SimpleDateFormat("HH:mm").format(Date(time)) in excludeTimes) continue
            handler.postDelayed({
                speak(context, zTime.tts, ContentType.ZTIME, zTime.ttsRepeat, App.playSoundResId.zTimeResId, time)
            }, i * zTime.timeRepeatDelay)
        }
    }

    private fun speak(context: Context, tts: String, type: ContentType, repeat: Int, sResId: Int, time: Long) {
        DateUtils.getZtimeTtsString(context, tts, object : DateUtils.TtsCallback {
            override fun onTtsReady(tts: String) {
                ReadAloudQueue.playText(ContentBeam(tts, type, repeat, sResId))
            }
        }, time = time)
    }
}
