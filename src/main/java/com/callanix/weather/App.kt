/*
 * Sets up the process when it starts. attachBaseContext registers this app as the shared context,
 * and onCreate then configures HTTP, the event bus and the theme. loadSettings runs synchronously:
 * it copies persisted settings into the companion's mutable fields and seeds the device table with
 * two fixed entries and any bonded Bluetooth devices. postLoad is scheduled five seconds later and
 * runs alarm updates and log pruning in a coroutine, which onTerminate cancels along with any
 * pending handler callbacks. Ads, Umeng and crash reporting start only when the first-install flag
 * is false.
 */
package com.callanix.weather

import ads.AdManagerHolder.INSTANCE as AdManagerHolder
import ads.MediationAdManager
import app.analytics.AnalyticsProxy.INSTANCE as AnalyticsProxy
import app.analytics.AppCenterTracker
import android.app.ActivityManager
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.res.Configuration
import androidx.work.Configuration as WorkConfiguration
import android.net.ConnectivityManager
import appcontext.AppContextHolder
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.Device
import com.callanix.weather.data.entities.PlaySoundResId
import com.callanix.weather.help.ThemeConfig
import com.callanix.weather.ui.widget.floating.FloatingBall
import com.callanix.weather.ui.widget.floating.FloatingReadAloud
import com.umeng.commonsdk.UMConfigure
import com.jeremyliao.liveeventbus.LiveEventBus
import coroutine.Coroutine
import helper.AppHelper
import http.HttpHelper
import screen.ScreenHelper
import security.SecurityHelper
import app.helper.ContextHelper
import settings.AppInitializer
import settings.AppSettings.INSTANCE as AppSettings
import app.util.AlarmUtil.INSTANCE as AlarmUtil
import app.util.AppLogger
import app.util.ClassTypeToken
import app.util.ContextUtils
import app.util.GsonHolder
import app.util.LogToFile
import app.util.MainHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class App : Application(), WorkConfiguration.Provider {

    /**
     * These are process-wide copies of settings filled by loadSettings. Their initializers only
     * hold until onCreate has run it, and playSoundResId is unset before then.
     */
    companion object {
        var isDebug: Boolean = false
        var saveLog: Boolean = false
        lateinit var playSoundResId: PlaySoundResId
        var sortMode: Int = 0
        var devices: List<Device> = mutableListOf()
        var defaultId: String = "0"
        var firstLaunch: Boolean = true
        var appMode: String = "0"
        var volumeChangedStop: Boolean = true
        var playScreenOff: Boolean = false
        var ignoreOngoing: Boolean = true
        var appWidgetsItemType: String = "0"
        var appWidgetsAutoRefresh: Boolean = true
        var ttsShortName: String = ""
        var cTimeMode: Int = 1
        var flipLevel: Int = 8
        var flipStop: Boolean = true
        var ttsStyle: String = ""
        var apiHost: String = ""
        var appWidgetsItemClick: String = "2"
        var audioStream: String = ""
        var openListeningNotification: Boolean = false
        var styleDegree: Float = 1.0f
        var queueFlush: Boolean = false
        var speechRate: Float = 1.0f
        var ttsVolume: Int = 0
        var selectedIds: List<Int> = mutableListOf()
        var apiSecret: String = ""
        var vibrateEnabled: Boolean = true
        var readAloudEnabled: Boolean = false
        var streamType: String = "3"
        var appWidgetsShowTodayDate: Boolean = true
        var backgroundMusic: String = "2"
        var appWidgetsHistoryDay: String = "1"
        const val AZURE_KEY = "YOUR_AZURE_SPEECH_KEY"

        fun isCsjChannel(): Boolean = "offline" == "csj"

        /**
         * The cast requires an App instance, so any other Context throws ClassCastException.
         */
        fun initCrashReporting(context: Context) {
            AnalyticsProxy.setDelegate(AppCenterTracker())
            AnalyticsProxy.init(context as App)
        }

        fun initAds(context: Context) {
            AdManagerHolder.init(context)
        }

        /**
         * Applies the hideFromRecent setting to the first app task only. It returns quietly when
         * the activity service is missing or there are no tasks.
         */
        fun excludeFromRecents() {
            val manager = ContextHelper.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (manager != null) {
                val tasks = manager.appTasks
                if (tasks.isNullOrEmpty()) {
                    return
                }
                tasks[0].setExcludeFromRecents(AppSettings.hideFromRecent)
            }
        }

        /**
         * True when the device has no network connection.
         */
        fun isOfflineMode(): Boolean {
            // Also yields true when the connectivity service or the active network is missing,
            // because the null-safe chain then gives null, which is not true.
            val manager = ContextHelper.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return manager?.activeNetworkInfo?.isConnected != true
        }

        fun initUmeng(context: Context) {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", 1, "")
        }
    }

    /**
     * Handle for the coroutine started by postLoad. It stays null until the delayed post fires.
     */
    var postLoadJob: Coroutine<*>? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Masks uiMode down to its night bits, so the theme is reapplied only for a definite day
        // or night value and not for UI_MODE_NIGHT_UNDEFINED.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_YES -> ThemeConfig.applyTheme(this)
        }
        ScreenHelper.adapt(this)
    }

    override fun getWorkManagerConfiguration(): WorkConfiguration = WorkConfiguration.Builder().build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Registers the context before onCreate, because onCreate reads preferences through
        // AppContextHolder.
        AppContextHolder.setAppContext(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Debug mode needs the stored int to equal exactly 999. A missing key reads as 0, which
        // leaves debug off.
        isDebug = ContextUtils.getInt(AppContextHolder.getAppContext(), "isDebug", 0) == 999
        App.appMode = AppSettings.appMode!!
        saveLog = AppSettings.saveLog
        AppLogger.debug("App", "onCreate...")
        AppInitializer(this)
        HttpHelper.configure(SecurityHelper.httpClient(), false)
        // The interceptor reads userAgent on each request, so a changed setting takes effect
        // without reconfiguring HttpHelper.
        HttpHelper.addInterceptor { p -> p.addHeader("User-Agent", AppSettings.userAgent) }
        LiveEventBus.config().setContext(this).enableLogger(true).autoClear(false)
        ThemeConfig.applyTheme(this)
        loadSettings()
        // Registered after loadSettings, so AppSettings hears preference changes made from here
        // on.
        ContextUtils.getPreferences(this).registerOnSharedPreferenceChangeListener(AppSettings)
        // Deferred by 5000 ms. onTerminate removes this callback if it has not run yet.
        MainHandler.handler.postDelayed({ postLoad() }, 5000L)
        LogToFile.init(this)
        ScreenHelper.adapt(this)
        AdManagerHolder.setAdManager(MediationAdManager())
        // Third-party SDKs start only once firstInstall is false, so a first launch skips ads,
        // Umeng and crash reporting.
        if (!AppSettings.firstInstall) {
            initAds(this)
            initUmeng(this)
            initCrashReporting(this)
        }
        ContextUtils.initDefaults(this)
        // One-shot flag: the cache table is emptied once, and the flag is reset so later starts
        // keep the cache.
        if (AppSettings.clearCache) {
            appDb.cacheDao.deleteAll()
            AppSettings.clearCache = false
        }
    }

    /**
     * Copies settings into the companion fields and syncs the device table. Its database calls run
     * on the calling thread, which is the main thread when onCreate calls it. The !! reads throw
     * if those settings are null.
     */
    fun loadSettings() {
        cTimeMode = AppSettings.cTimeMode
        // Missing or malformed JSON falls back to a default PlaySoundResId instead of failing
        // startup.
        playSoundResId = runCatching {
            GsonHolder.getGsonHolder().fromJson<Any>(AppSettings.playSoundResId, PlaySoundResIdType().type) as? PlaySoundResId
        }.getOrNull() ?: PlaySoundResId()
        // selectedIds keeps its previous value when sceneMode is null or fails to parse.
        if (AppSettings.sceneMode != null) {
            runCatching {
                GsonHolder.getGsonHolder().fromJson<Any>(AppSettings.sceneMode, ClassTypeToken(Int::class.javaObjectType)) as? List<Int>
            }.getOrNull()?.let { selectedIds = it }
        }
        speechRate = AppSettings.ttsSpeed
        ttsVolume = AppSettings.ttsVolume
        streamType = AppSettings.streamType!!
        backgroundMusic = AppSettings.backgroudMusic!!
        queueFlush = AppSettings.queueFlush
        flipStop = AppSettings.flipStop
        volumeChangedStop = AppSettings.volumeChangedStop
        ignoreOngoing = AppSettings.ignoreOngoing
        flipLevel = AppSettings.flipLevel
        playScreenOff = AppSettings.playScreenOff
        openListeningNotification = AppSettings.openListeningNotification
        appWidgetsAutoRefresh = AppSettings.appWidgetsAutoRefresh
        appWidgetsItemClick = AppSettings.appWidgetsItemClick
        appWidgetsHistoryDay = AppSettings.appWidgetsHistoryDay
        appWidgetsShowTodayDate = AppSettings.appWidgetsShowTodayDate
        appWidgetsItemType = AppSettings.appWidgetsItemType
        // Id "0" is the local entry. Its third field takes the Bluetooth adapter's name when one
        // exists and is non-empty, and otherwise takes the local_device string.
        if (appDb.devicesDao.findById("0") == null) {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            var name = adapter?.name
            if (name.isNullOrEmpty()) {
                name = getString(R.string.local_device)
            }
            val entity = Device("0", getString(R.string.local_device), name!!, true)
            appDb.devicesDao.insert(entity)
        }
        // Id "1" is the wired headset. Both fixed rows are inserted only when absent, so existing
        // rows are left unchanged.
        if (appDb.devicesDao.findById("1") == null) {
            val entity = Device("1", getString(R.string.wired_headset), getString(R.string.wired_headset), true)
            appDb.devicesDao.insert(entity)
        }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Bonded devices are keyed by MAC address, and any without a name or address are skipped.
        // New devices are inserted enabled, with their major class as the type, or -1 when the
        // class is unknown.
        adapter?.bondedDevices?.forEach { device ->
            if ((device.name.isNullOrEmpty())) {
                return@forEach
            }
            val address = device.address
            if ((address.isNullOrEmpty())) {
                return@forEach
            }
            val deviceClass = device.bluetoothClass
            val majorDeviceClass = deviceClass?.majorDeviceClass ?: -1
            val saved = appDb.devicesDao.findById(address)
            if (saved == null) {
                val entity = Device(address, device.name, address, true, majorDeviceClass)
                appDb.devicesDao.insert(entity)
            } else if ((saved.deviceType == 0) && "0" != saved.id && "1" != saved.id) {
                val entity = saved.copy(deviceType = majorDeviceClass)
                appDb.devicesDao.update(entity)
            }
        }
        // Only enabled devices are loaded into the devices list, including any added above.
        devices = appDb.devicesDao.getAllEnabled()
        ttsShortName = AppSettings.ttsShortName!!
        ttsStyle = AppSettings.ttsStyle!!
        styleDegree = AppSettings.styleDegree
        audioStream = AppSettings.audioStream!!
        readAloudEnabled = AppSettings.enableTts
        // Default speech service region and key
        if (AppSettings.azureType == "0") {
            // Type "0" uses the built-in region and key. Any other type needs azureLocation and
            // azureKey to be non-null, or the !! throws.
            apiHost = "koreacentral"
            apiSecret = AZURE_KEY
        } else {
            apiHost = AppSettings.azureLocation!!
            apiSecret = AppSettings.azureKey!!
        }
    }

    /**
     * Runs once from the delayed post. It refreshes both alarm clocks first, then prunes logs in
     * the same coroutine.
     */
    fun postLoad() {
        postLoadJob = Coroutine.async {
            AlarmUtil.updateZTimeAlarmClock(applicationContext)
            AlarmUtil.updateCTimeAlarmClock(applicationContext)
            val externalDir = LogToFile.externalLogDir(AppContextHolder.getAppContext())
            // With no external log directory there is nothing to prune, so the coroutine ends
            // after the alarm updates.
            if ((externalDir.isNullOrEmpty())) {
                return@async
            }
            // Remove log files that are not from today
            val dir = File(externalDir, "Logs")
            if (dir.exists()) {
                val files = dir.listFiles()
                for (f in files) {
                    // Only files whose names start with "log-" are considered. Other files in Logs
                    // are never touched.
                    if ((f.name.startsWith("log-"))) {
                        val name = f.name
                        val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
                        // A log file is kept only if its name contains today's date formatted as
                        // yyyy-MM-dd. Logs from any other day are deleted.
                        if ((!name.contains(date))) {
                            AppLogger.debug("App", "delete log=" + f.name)
                            f.delete()
                        }
                    }
                }
            }
        }
    }

    override fun onTerminate() {
        // Passing null clears every pending message on the main handler, including a postLoad that
        // has not fired yet.
        MainHandler.handler.removeCallbacksAndMessages(null)
        if (postLoadJob != null) {
            postLoadJob?.cancel()
        }
        super.onTerminate()
    }

    /**
     * Created on first access only. Each of these holds this App as its context.
     */
    private val floatingBall: FloatingBall by lazy {
        FloatingBall(
            this,
        )
    }

    private val floatingReadAloud: FloatingReadAloud by lazy {
        FloatingReadAloud(
            this,
        )
    }

    private val appHelper: AppHelper by lazy { AppHelper() }

}
