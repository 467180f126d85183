package com.callanix.weather.weather

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import app.readaloud.ReadAloudQueue
import app.util.CacheUtils
import app.util.ContextUtils
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CityEntity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import weatherserver.WeatherServer
import java.net.URL
import java.time.Duration
import java.util.Locale

/**
 * The local weather server (started once, on a free port) and the waits the tests share.
 */
object WeatherTestSupport {

    /**
     * Started on first use and then shared by every test in the JVM; port 0 lets the system pick a
     * free port, so the address must always come from baseUrl().
     */
    val server: WeatherServer by lazy { WeatherServer.start(0) }

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Points the app at the server and empties the city and cache tables. */
    fun setUp() {
        // Runs before every test, so each one starts with the server address set and no cities or
        // cached replies left over from another test.
        ContextUtils.putString(app, "weatherServer", server.baseUrl())
        appDb.cityDao.getAll().forEach { appDb.cityDao.delete(it) }
        appDb.cacheDao.deleteAll()
        // ReadAloudQueue is reached statically, so its reading and speech engine outlive a test
        // unless stopped here.
        ReadAloudQueue.stop()
        ReadAloudQueue.readAloud.releaseTts()
    }

    /** Location service off: every fix fails at once. */
    fun noLocation() {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
    }

    fun addCity(cityId: String, name: String, isLocal: Boolean = false, sortOrder: Int = 0): CityEntity {
        val city = CityEntity(cityId = cityId, city = name, isLocal = isLocal, sortOrder = sortOrder)
        appDb.cityDao.insert(city)
        // The row is read back from the table rather than returning the built object, so callers
        // see what was stored.
        return appDb.cityDao.findByCityId(cityId)
    }

    /** The server's reply to path (key added), as the app would get it. */
    fun ask(path: String): JsonObject {
        // The key joins an existing query with "&": "/v7/weather/15d?location=101010100" becomes
        // "...?location=101010100&key=test".
        val sep = if (path.contains('?')) "&" else "?"
        return JsonParser.parseString(URL(server.baseUrl() + path + sep + "key=test").readText()).asJsonObject
    }

    /** Runs the main looper until condition holds; web calls run on their own threads meanwhile. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The timeout uses the wall clock because looper time is simulated; each turn advances it
        // by 10 ms and sleeps 10 ms of real time for the web threads.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        // Runs what the step that met the condition posted, so the caller sees its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets replies that are expected to change nothing arrive. */
    fun settle(ms: Long = 500) {
        // Waits the full time whatever happens, for cases with nothing to poll for.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** Finishes the start of the TextToSpeech engine the read-aloud queue made, as a real one would. */
    fun startTtsEngine(): ShadowTextToSpeech {
        waitFor("speech engine") { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        tts.voice = Voice("zh-CN", Locale.CHINA, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet())
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        return shadowOf(tts)
    }

    fun cached(cityId: String, prefix: String): Any? = CacheUtils.get(cityId, prefix)
}
