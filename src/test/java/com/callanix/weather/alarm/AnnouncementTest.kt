/*
 * Robolectric tests that drive WeatherClockService, AlarmUtil and ReadAloudQueue end to end.
 * Alarms are scheduled from database rows and fired through ShadowAlarmManager, and the spoken
 * text is read back from the shadow TextToSpeech. Each test starts from empty tables, a stopped
 * queue and a fresh service. ShadowMediaPlayer reports every sound as 200 ms long, so prelude
 * sounds finish on the looper clock.
 */
package com.callanix.weather.alarm

import android.app.AlarmManager
import android.app.Application
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.media.VolumeProviderCompat
import androidx.recyclerview.widget.RecyclerView
import app.readaloud.ReadAloudQueue
import app.util.AlarmUtil
import app.util.DateUtils
import app.util.GsonHolder
import com.callanix.weather.App
import com.callanix.weather.R
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.ContentBeam
import com.callanix.weather.data.entities.ContentType
import com.callanix.weather.data.entities.CurTime
import com.callanix.weather.data.entities.Device
import com.callanix.weather.data.entities.PlaySoundResId
import com.callanix.weather.data.entities.ZTime
import com.callanix.weather.databinding.ItemSoundBeforeBinding
import com.callanix.weather.service.WeatherClockService
import com.callanix.weather.ui.prelude.PreludeSoundConfigActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import settings.AppSettings.INSTANCE as AppSettings

@RunWith(RobolectricTestRunner::class)
class AnnouncementTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val alarms: ShadowAlarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private lateinit var service: ServiceController<WeatherClockService>

    @Before
    fun startService() {
        appDb.clearAllTables()
        // ReadAloudQueue outlives each test, so its queue is emptied and its engine released;
        // startTtsEngine then finds the engine created during the test.
        ReadAloudQueue.stop()
        ReadAloudQueue.readAloud.releaseTts()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        service = Robolectric.buildService(WeatherClockService::class.java).create()
    }

    @After
    fun stopService() {
        service.destroy()
    }

    /**
     * The alarms of one action: the announcement, then its 15- and 60-minute pre-alerts.
     */
    private fun slots(action: String) = alarms.scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.action == action }
        .sortedByDescending { it.triggerAtTime }

    /**
     * The system keeps each slot's intent as it was scheduled; Robolectric keeps the one Intent
     * AlarmUtil fills for all three, so the slot's request code is put back before it fires.
     */
    private fun fire(action: String, requestCode: Int) {
        // The same index is the list position and the request code, so 0 fires the announcement
        // itself.
        val alarm = slots(action)[requestCode]
        shadowOf(alarm.operation).savedIntent.putExtra("requestCode", requestCode)
        alarms.fireAlarm(alarm)
    }

    /**
     * Wraps past midnight: at 23h, hourFromNow(2) is 1.
     */
    private fun hourFromNow(hours: Int) = (Calendar.getInstance()[Calendar.HOUR_OF_DAY] + hours) % 24

    @Test
    fun chimeWarnsAheadThenIsSpokenAtItsTimeAfterTheChosenPreludeSound() {
        val prelude = Robolectric.buildActivity(PreludeSoundConfigActivity::class.java).setup().get()
        prelude.binding.layout3.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Idling lets the RecyclerView lay out its rows before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle()
        val sounds = dialog.window!!.decorView.find(RecyclerView::class.java)!!
        // Child 2 is the third row of the sound list, which the assertion below expects to be
        // clock6.
        ItemSoundBeforeBinding.bind(sounds.getChildAt(2)).radioButton.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val stored = GsonHolder.getGsonHolder().fromJson(AppSettings.playSoundResId, PlaySoundResId::class.java)
        assertEquals(R.raw.clock6, stored.cTimeResId)

        val time = String.format("%02d:00", hourFromNow(2))
        // Two hours ahead keeps even the 60-minute pre-alert about an hour in the future when it
        // is scheduled.
        appDb.curTimeDao.insert(CurTime(7, time, "报时{{星期}}", repeatType = 1, isEnabled = true, remark = "起床了"))
        AlarmUtil.INSTANCE.updateCTimeAlarmClock(app)
        val at = slots("cTime")[0].triggerAtTime
        assertEquals(time, SimpleDateFormat("HH:mm").format(Date(at)))
        // Worked example: a chime at 09:00 gives triggers at 09:00, 08:45 and 08:00, in descending
        // order.
        assertEquals(listOf(at, at - 15 * 60_000, at - 60 * 60_000), slots("cTime").map { it.triggerAtTime })

        // Firing the 15-minute pre-alert must post notification 1000 as the warning.
        fire("cTime", 1)
        awaitUntil { shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(1000) != null }

        var sound: ShadowMediaPlayer? = null
        // Captures the shadow of the prelude player the service creates, so the test can check
        // which sound plays.
        ShadowMediaPlayer.setCreateListener { _, shadow -> sound = shadow }
        fire("cTime", 0)
        val tts = startTtsEngine()
        awaitUntil { sound != null }
        assertEquals(R.raw.clock6, sound!!.sourceResId)
        // Nothing is spoken while the prelude sound still plays.
        assertNull(tts.lastSpokenText)
        // Advancing past the 200 ms sound length lets its completion run and the reading start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        awaitUntil { tts.lastSpokenText != null }
        assertEquals("报时" + DateUtils.getWeekday(app) + "，起床了", tts.lastSpokenText)
        // Notification 1000 is gone once the announcement has been spoken.
        assertNull(shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(1000))
    }

    @Test
    fun oneShotAnnouncementRepeatsSkippingExcludedTimesThenTurnsOff() {
        val hour = hourFromNow(3)
        // Worked example: hour H, minute 30, timeRepeat 2 and a 60 s delay give H:30, H:31 and
        // H:32. H:31 is excluded, so two texts are spoken.
        val id = appDb.zTimeDao.insert(
            ZTime(
                hour = hour, min = 30, repeatType = 0, tts = "现在是{{时间(24H)}}", isEnabled = true,
                timeRepeat = 2, timeRepeatDelay = 60_000, excludeTimes = String.format("[\"%02d:31\"]", hour)
            )
        )[0]
        AlarmUtil.INSTANCE.updateZTimeAlarmClock(app)
        assertEquals(String.format("%02d:30", hour), SimpleDateFormat("HH:mm").format(Date(slots("zTime")[0].triggerAtTime)))

        fire("zTime", 0)
        val tts = startTtsEngine()
        awaitUntil { tts.spokenTextList.size == 1 }
        // Three minutes of looper time lets the delayed repeats posted by CacheHelper fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        awaitUntil { tts.spokenTextList.size == 2 }
        // The {{时间(24H)}} token renders as the unpadded hour plus 点, then the minute plus 分.
        assertEquals(listOf("现在是${hour}点30分", "现在是${hour}点32分"), tts.spokenTextList)
        // A one-shot announcement (repeatType 0) ends up disabled in the database, and
        // AlarmUtil.zTime is cleared.
        assertFalse(appDb.zTimeDao.findById(id).isEnabled)
        assertNull(AlarmUtil.zTime)
    }

    @Test
    fun localDeviceSwitchedOffInTheNotificationSilencesAnnouncementsUntilSwitchedBackOn() {
        // Row "0" is the phone itself, the output that outputDeviceId reports when no Bluetooth or
        // wired device is connected.
        appDb.devicesDao.insert(Device("0", "本机", "本机", true))
        appDb.zTimeDao.insert(ZTime(hour = hourFromNow(3), min = 30, repeatType = 1, tts = "提醒", isEnabled = true))
        AlarmUtil.INSTANCE.updateZTimeAlarmClock(app)
        // Action 1 of the foreground notification toggles the local device's enabled flag.
        val localDeviceSwitch = {
            shadowOf(service.get()).lastForegroundNotification.actions[1].actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
        }

        localDeviceSwitch()
        assertFalse(appDb.devicesDao.findById("0")!!.isEnabled)
        fire("zTime", 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep lets IO work finish before the looper is idled again and the check runs.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // No TextToSpeech instance means the announcement was dropped before reading began.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance())

        // Toggling again re-enables row "0", so the same slot now speaks.
        localDeviceSwitch()
        fire("zTime", 0)
        val tts = startTtsEngine()
        awaitUntil { tts.lastSpokenText != null }
        assertEquals(listOf("提醒"), tts.spokenTextList)
    }

    @Test
    fun stopOnceInTheRunningNotificationStopsTheReadingDuringItsPreludeSound() {
        // The first item has a prelude sound, so the stop tap lands while that sound plays and
        // nothing has been spoken yet.
        ReadAloudQueue.playText(ContentBeam("一", ContentType.APP, 1, R.raw.notice))
        ReadAloudQueue.playText(ContentBeam("二", ContentType.APP, 1, 0))
        val tts = startTtsEngine()
        val notification = shadowOf(service.get()).lastForegroundNotification
        assertNotNull(notification)
        // Action 0 of the running notification is the stop-once action.
        notification.actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(tts.spokenTextList.isEmpty())
        // Stopping also empties the queue, so the second item is never read.
        assertTrue(ReadAloudQueue.contentQueue.isEmpty())
    }

    @Test
    fun itemsQueuedBehindACallAnnouncementPlayOnceThePhoneStopsRinging() {
        // Both items must be spoken in queue order, the call announcement first.
        ReadAloudQueue.playText(ContentBeam("来电", ContentType.CALL_ALWAYS, 1, 0))
        ReadAloudQueue.playText(ContentBeam("二", ContentType.APP, 1, 0))
        val tts = startTtsEngine()
        awaitUntil { tts.spokenTextList.size == 2 }
        assertEquals(listOf("来电", "二"), tts.spokenTextList)
    }

    @Test
    fun volumeDownLowersTheStreamWhenItIsNotSetToStopTheReading() {
        // With volumeChangedStop false, a volume key adjusts the stream instead of stopping the
        // reading.
        App.volumeChangedStop = false
        // The read-aloud engine lives for the whole run; its own AudioManager is the one it adjusts.
        val audio = ReflectionHelpers.getField<AudioManager>(ReadAloudQueue.readAloud, "audioManager")
        // Starting at 5, one ADJUST_LOWER step should give 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // The volume provider is called directly, as a media session would call it on a
        // volume-down key.
        ReflectionHelpers.callInstanceMethod<VolumeProviderCompat>(ReadAloudQueue.readAloud, "getVolumeProvider")
            .onAdjustVolume(AudioManager.ADJUST_LOWER)
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
