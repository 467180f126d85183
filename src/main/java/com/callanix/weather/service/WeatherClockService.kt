/*
 * Runs as a sticky foreground service that refreshes the weather-now home-screen widget, reacts to
 * app-wide bus events and stops spoken readouts when the user lowers the volume or turns the
 * device over. Start intents reach dealAction, which builds one RemoteViews for every
 * WeatherNowWidget instance. updateNowAppWidget fills that RemoteViews, fetches weather and ends
 * each path in loadComplete, which pushes the result after a short delay. ReadAloudQueue's status
 * callbacks register the accelerometer listener when speech starts and remove it when speech ends.
 * A settings observer compares each new stream volume with the one it saw before. The lifecycle
 * registry is created in onCreate before observeEvents runs, and getLifecycle returns it.
 */
package com.callanix.weather.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Build
import android.os.IBinder
import android.provider.AlarmClock
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.callanix.weather.App
import com.callanix.weather.R
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.ContentBeam
import com.callanix.weather.data.entities.ContentType
import com.callanix.weather.receiver.NotificationReceiver
import com.callanix.weather.repository.model.WeatherDaily
import com.callanix.weather.ui.activity.SplashActivity
import com.callanix.weather.utils.observeEvent
import com.callanix.weather.widget.weather.WeatherNowWidget
import app.util.CacheUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import schedule.CacheHelper
import settings.AppSettings.INSTANCE as AppSettings
import app.helper.ContextHelper
import app.readaloud.ReadAloudQueue
import app.util.AlarmUtil.INSTANCE as AlarmUtil
import app.util.AppLogger
import util.DateTextFormatter
import app.util.NotificationHelper
import app.util.ContextUtils
import app.weather.location.WidgetWeatherUtils
import widgets.WidgetRefresher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.absoluteValue

/**
 * The service is its own LifecycleOwner for the event observers and its own TTS status callback,
 * so one object links speech state, sensors and the notification.
 */
class WeatherClockService : Service(), LifecycleOwner, ReadAloudQueue.TtsStatusCallback {
    private val tag: String = "WeatherClockService"

    /**
     * Assigned in onCreate; calling getLifecycle before that throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    private lateinit var mLifecycleRegistry: LifecycleRegistry
    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.debug(tag, "onCreate...")
        // The registry must reach CREATED before observeEvents registers observers against this
        // owner.
        mLifecycleRegistry = LifecycleRegistry(this)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        observeEvents()
        // From here on, every speech start and stop reported by ReadAloudQueue calls back into the
        // onSpeech methods below.
        registerLTTSListener()
        // context is set before registration because onChange may show a toast through it.
        // oldVolume is seeded with the current level so the first change is compared with a real
        // value rather than 0.
        volumeObserver = VolumeObserver().apply {
            context = applicationContext
            oldVolume = (ContextHelper.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(App.streamType.toInt())
            // notifyForDescendants is true on Settings.System.CONTENT_URI, so changes to other
            // system settings also fire onChange. onChange therefore reads the volume itself
            // instead of trusting the notification.
            applicationContext.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this)
        }
        // Started with no text. The nextAlarmTime event later rebuilds the notification with the
        // alarm message.
        startForegroundNotify()
    }

    override fun onDestroy() {
        AppLogger.instance.info(tag, "onDestroy", true)
        // The lifecycle moves to DESTROYED first, so lifecycle-bound observers stop before the
        // other listeners are removed.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        unregisterVolumeObserver()//注销监听器
        // Clearing the callback stops ReadAloudQueue from calling the sensor methods of a
        // destroyed service.
        ReadAloudQueue.setTtsStatusCallback(null)
        unregisterSensor()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.debug(tag, "onStartCommand action=${intent?.action}")
        // Every start intent is routed here. After a START_STICKY restart the intent may be null,
        // so the action is null, matches no branch and only widget ids are looked up.
        dealAction(intent?.action)
        return START_STICKY
    }

    /**
     * Any end of speech removes the accelerometer listener, and only onSpeechStart adds it, so the
     * sensor runs only while something is being read.
     */
    override fun onSpeechStatus(content: String?, lastError: Boolean) {
        AppLogger.debug(tag, "onReadStop")
        unregisterSensor()
    }

    override fun onSpeechStart(content: String) {
        AppLogger.debug(tag,"onReadStart")
        // registerSensor also resets sensorDirection, so each reading starts without a latched
        // orientation.
        registerSensor()
    }

    override fun onSpeechDone(content: String) {
        AppLogger.debug(tag,"onReadDone")
        unregisterSensor()
    }

    override fun onSpeechError(content: String) {
        AppLogger.debug(tag,"onReadError")
        unregisterSensor()
    }

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    /**
     * Created on first use. It reschedules the next cTime or zTime alarm after one fires.
     */
    private val cacheHelper: CacheHelper by lazy { CacheHelper() }
    /**
     * [notificationHelper] 通知处理帮助类
     */
    private val notificationHelper: NotificationHelper by lazy { NotificationHelper(this) }

    private var volumeObserver: VolumeObserver?=null
    private fun unregisterVolumeObserver(){
        // Skips when onCreate never got as far as creating the observer.
        volumeObserver?.let {
            applicationContext.contentResolver.unregisterContentObserver(it)
        }
    }
    //更新桌面
    private fun updateNowAppWidget(
        context: Context, remoteViews: RemoteViews,
        appWidgetId: Int, isManual: Boolean? = false
    ) {
        // Wires every click target, writes the current date and then loads weather into the same
        // RemoteViews. Nothing is pushed to the launcher here: each branch below ends in
        // loadComplete. isManual true means cacheTime 0, so both fetches bypass the cache.
        AppLogger.debug(tag, "updateNowAppWidget, force=$isManual")
        // Hides the loading overlay that showLoading may have shown on this same RemoteViews
        // object.
        remoteViews.setViewVisibility(R.id.ll_content_loading, View.GONE)
        remoteViews.setViewVisibility(R.id.tv_refresh, View.VISIBLE)
        //闹钟
        remoteViews.setOnClickPendingIntent(
            R.id.ll_common_clock, PendingIntent.getActivity(
                context, 0, context.packageManager
                    .getLaunchIntentForPackage("com.android.deskclock") ?: Intent(AlarmClock.ACTION_SHOW_ALARMS), 0
            )
        )
        //日历
        remoteViews.setOnClickPendingIntent(
            R.id.ll_common_calendar, PendingIntent.getActivity(
                context, 0, context.packageManager
                    .getLaunchIntentForPackage("com.android.calendar")
                    ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALENDAR), 0
            )
        )
        //日期时间
        val calendar: Calendar = Calendar.getInstance()
        // The date is taken when this method runs, so the widget shows the time of the last update
        // rather than a live clock.
        remoteViews.setTextViewText(
            R.id.tv_now_datetime,
            DateTextFormatter(calendar).format(false)
        )

        //打开应用
        remoteViews.setOnClickPendingIntent(
            R.id.tv_app_name, PendingIntent.getActivity(
                context, 0,
                Intent(context, SplashActivity::class.java), 0
            )
        )
        //手动触发更新，刷新按钮
        val updateIntent = Intent(context, WeatherNowWidget::class.java).apply {
            // This action string matches the manual-refresh branch of dealAction.
            action = "com.callanix.weather.action.WIDGET_ACTION_WEATHER_NOW_REFRESH_MANUAL"
        }
        // Request code 0 is shared by both broadcasts, but their actions differ, so
        // Intent.filterEquals keeps them as separate PendingIntents.
        remoteViews.setOnClickPendingIntent(
            R.id.tv_refresh, PendingIntent.getBroadcast(context, 0, updateIntent, 0)
        )
        //播报按钮
        val playTtsIntent = Intent(context, WeatherNowWidget::class.java).apply {
            // This action string matches the play-TTS branch of dealAction.
            action = "com.callanix.weather.action.WIDGET_ACTION_WEATHER_NOW_PLAY_TTS"
        }
        remoteViews.setOnClickPendingIntent(
            R.id.tv_play_tts, PendingIntent.getBroadcast(
                context, 0, playTtsIntent, 0
            )
        )

        //天气数据计算
        val cacheTime: Long = if (isManual == true) 0L else 2 * 60 * 60 * 1000L//2小时以上才更新数据
        // cacheTime is 2*60*60*1000 = 7,200,000 ms for normal updates and 0 when forced. It is
        // passed to both the now fetch and the 15-day fetch.
        WidgetWeatherUtils.getWeatherNowFromRemote(context, cacheTime) {
            AppLogger.debug(tag, "getWeatherNowFromRemote success=$it")
            // The local city is read only after the now-weather callback returns, so the city row
            // can come from that fetch.
            val locationCity = appDb.cityDao.findLocalCity()
            // Without a stored local city the widget is pushed as it is.
            if (locationCity == null) {
                loadComplete(context, appWidgetId, remoteViews)
            } else {
                // The display below reads the cache stored under key cityId and prefix "3day_",
                // not the return value of this call.
                WidgetWeatherUtils.getWeather15DayFromRemote(context, locationCity.cityId, cacheTime) {
                    //显示
                    remoteViews.setTextViewText(
                        R.id.tv_now_location,
                        locationCity.city + " " + locationCity.road
                    )
                    // The cast is unchecked. A null or empty list leaves the weather fields as
                    // they are and pushes the widget.
                    val weatherList: List<WeatherDaily>? =
                        CacheUtils.getCache(locationCity.cityId, "3day_") as List<WeatherDaily>?
                    if (weatherList != null && weatherList.isNotEmpty()) {
                        // The first entry is shown as today.
                        val w = weatherList.first()
                        remoteViews.setTextViewText(R.id.tv_now_condition, w.textDay.toString())
                        // For example, tempMin 12 and tempMax 20 render as "12~20°".
                        remoteViews.setTextViewText(
                            R.id.tv_now_temp,
                            "${w.tempMin}~${w.tempMax}°"
                        )
                        //图标
                        val resourceLocation = AppSettings.iconStyle!!
                        // iconStyle serves as a String.format pattern with iconDay as its
                        // argument. The !! above requires it to be set, or a NullPointerException
                        // is thrown.
                        val iconUrl = String.format(resourceLocation, w.iconDay)
                        // The load is asynchronous. Each of the three callbacks ends in
                        // loadComplete, so the widget is pushed whether or not the icon arrives.
                        Glide.with(context).asBitmap().load(iconUrl)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    bitmap: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    //s2 样式的图标染成白色
                                    if (AppSettings.iconStyle?.contains("s2") == true) {
                                        // Opaque white. SRC_IN keeps each
                                        // pixel's alpha and replaces its colour.
                                        val tintedBitmap: Bitmap? =
                                            tintBitmap(bitmap, Color.WHITE)
                                        remoteViews.setImageViewBitmap(
                                            R.id.iv_resource_location,
                                            tintedBitmap
                                        )
                                    } else {
                                        remoteViews.setImageViewBitmap(
                                            R.id.iv_resource_location,
                                            bitmap
                                        )
                                    }
                                    // The bitmap goes into the RemoteViews before the push, so the
                                    // icon and the text arrive in one update.
                                    loadComplete(context, appWidgetId, remoteViews)
                                }

                                override fun onLoadFailed(error: Drawable?) {
                                    super.onLoadFailed(error)
                                    // On a failed load the widget is still pushed, showing the
                                    // previous icon.
                                    loadComplete(context, appWidgetId, remoteViews)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    AppLogger.debug(
                                        tag,
                                        "onLoadCleared"
                                    )
                                    // A clear after a successful load also reaches loadComplete,
                                    // so the same widget can be pushed again.
                                    loadComplete(context, appWidgetId, remoteViews)
                                }
                            })
                    }else{
                        loadComplete(context, appWidgetId, remoteViews)
                    }

                }
            }
        }

    }

    /**
     * Waits 800 ms on the main dispatcher, then re-hides the overlay and shows refresh again
     * before pushing to the single widget id. The re-hide matters because showLoading may have
     * changed the shared RemoteViews in the meantime.
     */
    private fun loadComplete(
        context: Context, appWidgetId: Int, remoteViews: RemoteViews
    ) {
        AppLogger.debug(tag, "loadComplete")
        CoroutineScope(Dispatchers.Main).launch {
            delay(800L)
            remoteViews.setViewVisibility(R.id.ll_content_loading, View.GONE)
            remoteViews.setViewVisibility(R.id.tv_refresh, View.VISIBLE)
            AppWidgetManager.getInstance(context)
                .updateAppWidget(appWidgetId, remoteViews)
            AppLogger.debug(tag, "loadComplete done.")
        }
    }

    //显示加载中
    private fun showLoading(
        context: Context, remoteViews: RemoteViews, appWidgetIds: IntArray
    ) {
        // Unlike loadComplete, this pushes to all ids at once, so every instance shows the overlay
        // until its own loadComplete arrives.
        AppLogger.debug(tag, "loading")
        remoteViews.setViewVisibility(R.id.ll_content_loading, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tv_refresh, View.GONE)
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews)
    }
    private fun showLoadingFrom(
        context: Context, remoteViews: RemoteViews, appWidgetIds: IntArray
    ) {
        // Only delegates to showLoading with the same arguments.
        showLoading(context, remoteViews, appWidgetIds)
    }

    /**
     * A null input returns null. Otherwise a new bitmap of the same size and config is drawn at
     * 0,0, so the output matches the source pixel for pixel.
     */
    private fun tintBitmap(bitmap: Bitmap?, color: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val tintedBitmap =
            Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)
        val canvas = Canvas(tintedBitmap)
        val paint = Paint()
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return tintedBitmap
    }

    /**
     * 0 means no orientation latched yet, 1 means z was strongly positive, and -1 means z was
     * strongly negative.
     */
    private var sensorDirection = 0 //传感器方向
    /**
     * The last z-axis reading from the accelerometer.
     */
    private var sensorValue: Float = 0F //传感器值
    /**
     * A nested class, not an inner one, so it cannot reach the service's fields; its context has
     * to be assigned from outside. It is built with a null Handler, so no Handler is supplied for
     * delivering onChange.
     */
    class VolumeObserver : ContentObserver(null) {
        /**
         * 此种方法必须对上下文进行初始化否则会报错
         */
        lateinit  var  context: Context
        /**
         * 上一次的音量值
         */
        var oldVolume: Int=0
        /**
         * 数据观察者的改变
         * @param selfChange
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val audioManager: AudioManager = ContextHelper.getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager
            // The volume is re-read on every notification because the observed URI covers all
            // system settings.
            val curVolume = audioManager.getStreamVolume(App.streamType.toInt())
            // The check runs only on SDK above 30 with App.volumeChangedStop set. oldVolume is still
            // updated on every change, so the next comparison uses the latest level.
            if (Build.VERSION.SDK_INT>30 && App.volumeChangedStop) {
                // Read only inside this branch because only the ttsVolume check uses it.
                val maxVolume = audioManager.getStreamMaxVolume(App.streamType.toInt())
                // This uses integer arithmetic, with App.ttsVolume acting as a percentage of
                // the stream maximum. For example, max 15 and 60 give 9. The check below uses
                // the same value.
                val ttsVolume = maxVolume * App.ttsVolume / 100
                // Logs the previous, current and target levels for each change that reaches this
                // branch.
                AppLogger.debug("Volume onChange","mOldVolume=$oldVolume, curVolume=$curVolume, ttsVolume=$ttsVolume")
                //如果音量被调低
                if (oldVolume > curVolume) {
                    //音量不等于播报音量时停止播放
                    if (App.ttsVolume!=0) {
                        // When the volume is lowered to a level other than the computed target,
                        // speaking is stopped. When App.ttsVolume is 0, any lowering stops
                        // it and shows a toast.
                        if (curVolume != maxVolume * App.ttsVolume / 100) {
                            //如果语音处于播放状态
                            if (ReadAloudQueue.isSpeaking) {
                                // Only a drop in volume reaches here. Raising the volume never
                                // stops speech.
                                AppLogger.debug("Volume Down","Stop tts")
                                ReadAloudQueue.stop()
                            }
                        }
                    } else {
                        // Unlike the other branch, this one shows a toast on the stored context as
                        // well as stopping.
                        if (ReadAloudQueue.isSpeaking) {
                            ReadAloudQueue.stop()
                            ContextUtils.showToast(context,"Interrupt Reading.")
                            AppLogger.debug("Volume Down","Stop tts")
                        }
                    }
                }
            }
            // 实时更新音量值
            oldVolume = curVolume
        }
    }

    /**
     * event.values holds x, y and z acceleration in m/s².
     */
    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // Readings with y at 8 or above are skipped. A phone held upright in portrait reads y
            // close to 9.8, so it neither latches nor stops speech.
            if (event.values[1] < 8.0F) {
                sensorValue = event.values[2]

                // The direction is latched once |z| exceeds App.flipLevel. From 0 or -1 it can
                // become 1, but once it is 1 it stays 1 until registerSensor resets it to 0.
                if ((sensorDirection == 0 || sensorDirection == -1) && sensorValue.absoluteValue > App.flipLevel) {
                    // For example, z=9.8 gives 1 and z=-9.8 gives -1, provided flipLevel is below
                    // 9.8.
                    sensorDirection = if (sensorValue > 0) 1 else -1
                }

                // Speech stops only when the latched direction is 1 and z is now strongly
                // negative, meaning the device has turned over. For example, with App.flipLevel 5,
                // z=9.8 latches 1, and a later z=-9.8 stops the reading.
                if (sensorValue.absoluteValue > App.flipLevel && sensorDirection == 1 && sensorValue < 0) {
                    // This can run on every qualifying event while the device stays face down, so
                    // stop may be called repeatedly.
                    ReadAloudQueue.stop()
                }
            }
        }

        // Accuracy changes play no part in the flip check.
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    /**
     * Holds the text last used for the notification, so the localDevice observer can rebuild the
     * notification without losing the alarm message.
     */
    private var lastBarTitle: String? = null

    /**
     * 开始前台服务
     * @param bottomBarTitle 通知内容
     */
    private fun startForegroundNotify(bottomBarTitle: String? = null) {
        // Calling startForeground again with the same id replaces the content and actions of the
        // existing ongoing notification.
        AppLogger.debug(tag, "startForegroundNotify...")
        lastBarTitle = bottomBarTitle
        // The title is the app name followed by a fixed suffix.
        val title = "${getString(R.string.app_name)}正在运行" //标题
        val barTitle = bottomBarTitle ?: ""
        // Request code 0 is shared with the second action, but the actions differ, so the two
        // PendingIntents stay distinct.
        val stopOnce = PendingIntent.getBroadcast(
            this, 0, Intent(this, NotificationReceiver::class.java).setAction("stopOnce"), 0
        )
        // The second action switches 本机 (device row "0") off, or back on.
        val localEnabled = App.devices.any { it.id == "0" }
        // The action chosen is the opposite of the current state, so the same button toggles the
        // local device each time the notification is rebuilt.
        val localDevice = PendingIntent.getBroadcast(
            this, 0, Intent(this, NotificationReceiver::class.java)
                .setAction(if (localEnabled) "localDeviceDisable" else "localDeviceEnable"), 0
        )
        // Id 666 is the ongoing service notification. The alarm reminders use id 1000 and are
        // never replaced by this call.
        startForeground(666, notificationHelper.buildOngoingNotification(title, barTitle).apply {
            actions = arrayOf(
                Notification.Action.Builder(R.drawable.clock_samll, getString(R.string.stop_once), stopOnce).build(),
                Notification.Action.Builder(
                    R.drawable.clock_samll,
                    getString(if (localEnabled) R.string.local_device_disable else R.string.local_device_enable), localDevice
                ).build()
            )
        })
    }

    /**
     * 监听事件更新
     */
    private fun observeEvents() {
        //下次闹钟时间
        observeEvent<String>("nextAlarmTime") { message ->
            if (message.isEmpty()) {
                // An empty message clears any pending reminder under id 1000 and removes the alarm
                // text from the ongoing notification.
                notificationHelper.cancelNotification(1000)
                startForegroundNotify()
            } else {
                startForegroundNotify(message)
            }
        }
        // 本机 switched on the device screen or here counts from the next announcement on.
        observeEvent<Boolean>("localDevice") {
            // Reloading the enabled devices is what flips localEnabled in startForegroundNotify,
            // so the button label and action follow the database.
            App.devices = appDb.devicesDao.getAllEnabled()
            startForegroundNotify(lastBarTitle)
        }
        //广播事件
        observeEvent<Intent>("RECEIVER_ACTION") { intent ->
            intent.action?.let { action ->
                AppLogger.instance.error(tag, "observe action=$action", true)
                // The actions come from broadcasts relayed over the bus, including those of the
                // notification buttons built above.
                when (action) {
                    "stopOnce" -> {//关闭语音
                        // Stops only the current readout. Later scheduled announcements are
                        // unaffected.
                        ReadAloudQueue.stop()
                    }
                    "cTime" -> {//触发闹钟一次，广播得到
                        // Bundle.getInt returns 0 for a missing key, so an intent without
                        // requestCode takes the fired branch.
                        if (intent.extras != null) {
                            val cTimeId = intent.extras!!.getInt("cTimeId")
                            val requestCode =
                                intent.extras!!.getInt("requestCode")
                            // A disabled or deleted alarm is ignored, but the alarm clock is still
                            // updated below.
                            val cTime = appDb.curTimeDao.findById(cTimeId.toLong())
                            if (cTime != null && cTime.isEnabled) {
                                if (requestCode == 0) { //已触发
                                    AppLogger.instance.debug(
                                        tag,
                                        "receiver cTime time=${cTime.time}",
                                        true
                                    )
                                    // Scheduling the next occurrence happens before a one-off
                                    // alarm is disabled, so the order here matters only for
                                    // repeating entries.
                                    cacheHelper.scheduleCurTime(this, cTime)
                                    //设置为不可用
                                    if (cTime.repeatType == 0)
                                        // repeatType 0 marks a one-off alarm, which is switched
                                        // off after it fires.
                                        appDb.curTimeDao.update(cTime.copy(isEnabled = false))
                                    //取消原来的通知
                                    notificationHelper.cancelNotification(1000)
                                } else {//闹钟即将触发
                                    //通知提醒
                                    notificationHelper.showNotification(
                                        1000,
                                        notificationHelper.buildNotification("${cTime.time}的闹钟即将播报", "")
                                    )
                                }
                            }
                        }
                        // Runs for every cTime broadcast, even without extras.
                        AlarmUtil.updateCTimeAlarmClock(applicationContext)
                    }
                    "zTime" -> {//触发整点报时的语音广播
                        if (intent.extras != null) {
                            val zTimeId = intent.extras!!.getInt("zTimeId")
                            val requestCode =
                                intent.extras!!.getInt("requestCode")
                            val zTime = appDb.zTimeDao.findById(zTimeId.toLong())
                            if (zTime != null && zTime.isEnabled) {
                                if (requestCode == 0) { //已触发
                                    AppLogger.instance.debug(
                                        tag,
                                        "receiver zTime h=${zTime.hour} m=${zTime.min}",
                                        true
                                    )
                                    // Same flow as cTime, but applied to the zTime table and
                                    // schedule.
                                    cacheHelper.scheduleZTime(this, zTime)
                                    //设置为不可用
                                    if (zTime.repeatType == 0)
                                        appDb.zTimeDao.update(zTime.copy(isEnabled = false))
                                    //取消原来的通知
                                    notificationHelper.cancelNotification(1000)
                                } else {//闹钟即将触发
                                    //通知提醒
                                    val h = String.format("%02d", zTime.hour)
                                    // For example, hour 7 and min 5 produce "07:05" in the
                                    // reminder text.
                                    val m = String.format("%02d", zTime.min)
                                    notificationHelper.showNotification(
                                        1000,
                                        notificationHelper.buildNotification("${h}:${m}的闹钟即将播报", "")
                                    )
                                }
                            }
                        }
                        // Runs for every zTime broadcast, even without extras.
                        AlarmUtil.updateZTimeAlarmClock(applicationContext)
                    }
                    "sendTestNotice" -> {//发送测试通知
                        // A separate helper on the application context sends the test
                        // notification, apart from the service's own helper.
                        NotificationHelper(applicationContext).showRemoteNotification(
                            getString(R.string.test_notice_title),
                            getString(R.string.test_notice_content)
                        )
                        ContextUtils.showToast(this, R.string.test_notice_done)
                    }
                    "localDeviceDisable" -> {
                        // Device id "0" is the local row. When it is missing, nothing is updated,
                        // but the event is still posted.
                        val localDevice = appDb.devicesDao.findById("0")
                        if (localDevice != null) {//关闭本地应用
                            appDb.devicesDao
                                .update(localDevice.copy(isEnabled = false))
                        }
                        // The observer in observeEvents receives this post, reloads App.devices
                        // and rebuilds the notification, which turns the button into its enable
                        // form.
                        LiveEventBus.get<Boolean>("localDevice").post(false)
                        // The widgets are refreshed so they reflect the new device state.
                        WidgetRefresher.refresh(applicationContext)
                    }
                    "localDeviceEnable" -> {
                        // Mirrors the disable branch, with isEnabled true.
                        val localDevice = appDb.devicesDao.findById("0")
                        if (localDevice != null) {//启动本地应用
                            appDb.devicesDao
                                .update(localDevice.copy(isEnabled = true))
                        }
                        // The same observer receives this post and turns the notification button
                        // back into its disable form.
                        LiveEventBus.get<Boolean>("localDevice").post(true)
                        WidgetRefresher.refresh(applicationContext)
                    }
                    "autoSwitch" -> {
                    }
                    else -> {
                        // Unknown actions are only logged. autoSwitch matches its own branch and
                        // does nothing.
                        AppLogger.debug("NotificationReceiver", "Notification action else.")
                    }
                }
            }
        }
    }

    /**
     * 处理桌面控件的动作
     */
    private fun dealAction(action: String?) {
        // One RemoteViews is built per call and shared by all widget ids, so every instance
        // receives the same content.
        AppLogger.debug(tag, "dealAction action=$action")
        //AppWidgetManager实例，用于管理桌面上 widget
        val widgetManager: AppWidgetManager =
            AppWidgetManager.getInstance(this)
        //获取桌面上的widget ids
        val componentName =
            ComponentName(this, WeatherNowWidget::class.java)
        // Returns an empty array when no widget is placed, and then the loops below do nothing.
        val appWidgetIds: IntArray = widgetManager.getAppWidgetIds(componentName)
        //RemoteViews或view view中需要执行的更新
        val remoteViews: RemoteViews =
            RemoteViews(packageName, R.layout.weather_now_widget_layout)

        //更新
        when (action) {
            "com.callanix.weather.action.WIDGET_ACTION_WEATHER_NOW_UPDATE" -> {
                // A normal update uses the two-hour cache window.
                AppLogger.debug(tag, "appWidgetIds size=${appWidgetIds.size}")
                //进行widget初始化
                for (appWidgetId in appWidgetIds) {
                    updateNowAppWidget(this, remoteViews, appWidgetId)
                }
            }
            "com.callanix.weather.action.WIDGET_ACTION_WEATHER_NOW_UPDATE_WITH_LOCATION" -> {
                // For each widget, a main-thread coroutine first applies a cached update and then,
                // one second later, a forced update with cacheTime 0.
                for (appWidgetId in appWidgetIds) {
                    CoroutineScope(Dispatchers.Main).launch {
                        updateNowAppWidget(
                            this@WeatherClockService, remoteViews, appWidgetId
                        )
                        delay(1000L)
                        updateNowAppWidget(
                            this@WeatherClockService, remoteViews, appWidgetId, true
                        )
                    }
                }
            }
            "com.callanix.weather.action.WIDGET_ACTION_WEATHER_NOW_PLAY_TTS" -> {//读出当前天气
                // Uses the same cached "3day_" data as the widget, so nothing is read out when the
                // cache is empty.
                val locationCity = appDb.cityDao.findLocalCity()
                if (locationCity != null) {
                    val weatherList: List<WeatherDaily>? = CacheUtils.getCache(locationCity.cityId, "3day_") as List<WeatherDaily>?
                    if (weatherList != null && weatherList.isNotEmpty()) {
                        val w = weatherList.first()
                        // For example, textDay "晴" and textNight "多云" give "晴转多云", while equal
                        // values are read only once.
                        val textDayToNight: String = if (w.textDay == w.textNight) {
                            w.textDay
                        } else {
                            "${w.textDay}转${w.textNight}"
                        }
                        val text: String =
                            "${locationCity.city}今天白天到夜间：${textDayToNight}，最低气温：${w.tempMin}摄氏度，最高气温：${w.tempMax}摄氏度，${w.windDirDay}${w.windScaleDay}级"
                        // The current readout is stopped first, so the weather text replaces it
                        // instead of waiting behind it.
                        ReadAloudQueue.stop()
                        ReadAloudQueue.playText(
                            ContentBeam(text, ContentType.APP, sResId = App.playSoundResId.appResId)
                        )
                    }
                }
            }
            "com.callanix.weather.action.WIDGET_ACTION_WEATHER_NOW_REFRESH_MANUAL" -> {//手动更新
                // The overlay is shown on all instances before the forced fetches, and each
                // loadComplete hides it again.
                showLoadingFrom(this, remoteViews, appWidgetIds)
                //进行widget初始化
                for (appWidgetId in appWidgetIds) {
                    // isManual true sets cacheTime to 0, so fresh data is fetched for each widget.
                    updateNowAppWidget(this, remoteViews, appWidgetId, true)
                }
            }
        }

    }

    /**
     * 监听播报，读完就停止传感器
     */
    private fun registerLTTSListener() {
        // The queue keeps this service as its status callback until onDestroy clears it.
        ReadAloudQueue.setTtsStatusCallback(this)
    }

    /**
     * 注册传感器
     */
    private fun registerSensor() {
        // Register and unregister read the same flag, so the listener is removed only if
        // App.flipStop holds the same value at the end of a reading as at its start.
        if (App.flipStop) {
            // Returns without registering when no sensor service or no accelerometer is available.
            val sensorManager = ContextHelper.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            if (sensorManager != null) {
                val gsensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                if (gsensor != null) {
                    // Resetting here ensures an orientation latched during an earlier reading
                    // cannot trigger a stop in this one.
                    sensorDirection = 0
                    // SENSOR_DELAY_GAME gives frequent updates, so a flip is noticed soon after it
                    // happens.
                    sensorManager.registerListener(
                        sensorListener, gsensor, SensorManager.SENSOR_DELAY_GAME
                    )
                }
            }
        }
    }

    /**
     * 注销传感器
     */
    private fun unregisterSensor() {
        // The same flag as in registerSensor guards removal.
        if (App.flipStop) {
            val sensorManager = ContextHelper.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            sensorManager?.unregisterListener(sensorListener)
        }
    }
}
