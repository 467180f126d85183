package com.callanix.weather.weather

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.callanix.weather.R
import com.callanix.weather.data.appDb
import com.callanix.weather.service.WeatherClockService
import com.callanix.weather.widget.weather.WeatherNowWidget
import com.callanix.weather.weather.WeatherTestSupport.addCity
import com.callanix.weather.weather.WeatherTestSupport.app
import com.callanix.weather.weather.WeatherTestSupport.ask
import com.callanix.weather.weather.WeatherTestSupport.settle
import com.callanix.weather.weather.WeatherTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home-screen widget, its refresh and its 2-hour cache. */
@RunWith(RobolectricTestRunner::class)
class WeatherWidgetTest {

    @Before
    fun setUp() {
        WeatherTestSupport.setUp()
        // Location is off in every test here, so updates do not wait for a fix.
        WeatherTestSupport.noLocation()
    }

    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    private fun sendToService(action: String) {
        // A new service instance for each call, started with flags 0 and start id 1.
        Robolectric.buildService(WeatherClockService::class.java, Intent(action)).create().startCommand(0, 1)
    }

    private fun savedAt(key: String) = appDb.cacheDao.get(key).saveTime

    @Test
    fun manualRefreshFillsTheWidgetAndUpdatesWithinTwoHoursReuseTheCache() {
        addCity("101010100", "北京", isLocal = true)
        val id = widgets.createWidget(WeatherNowWidget::class.java, R.layout.weather_now_widget_layout)
        // Drains the queue of started services: placing a widget must start exactly these two,
        // located update first.
        val placed = generateSequence { shadowOf(app).nextStartedService }.map { it.action }.toList()
        assertEquals(listOf(WeatherNowWidget.ACTION_UPDATE_WITH_LOCATION, WeatherNowWidget.ACTION_UPDATE), placed)

        app.sendBroadcast(Intent(app, WeatherNowWidget::class.java).setAction(WeatherNowWidget.ACTION_REFRESH_MANUAL))
        // Lets the broadcast be delivered before the service it starts is read.
        settle(100)
        val manual = shadowOf(app).nextStartedService
        assertEquals(WeatherNowWidget.ACTION_REFRESH_MANUAL, manual.action)
        // The queue only records the start, so the service is run here with the same action.
        sendToService(manual.action!!)

        val today = ask("/v7/weather/15d?location=101010100").getAsJsonArray("daily")[0].asJsonObject
        val view = { widgets.getViewFor(id) }
        waitFor("widget filled") {
            // The widget shows today's range as "min~max°", for example "20~28°".
            view().requireViewById<TextView>(R.id.tv_now_temp).text.toString() == "${today["tempMin"].asString}~${today["tempMax"].asString}°"
        }
        assertEquals(today["textDay"].asString, view().requireViewById<TextView>(R.id.tv_now_condition).text.toString())
        // The location label ends with a space.
        assertEquals("北京 ", view().requireViewById<TextView>(R.id.tv_now_location).text.toString())
        assertEquals(View.GONE, view().requireViewById<View>(R.id.ll_content_loading).visibility)

        val nowSaved = savedAt("now_101010100")
        val daysSaved = savedAt("3day_101010100")
        // A few milliseconds pass, so any rewrite would get a later saveTime and the equality
        // checks below would fail.
        Thread.sleep(5)
        sendToService(WeatherNowWidget.ACTION_UPDATE)
        settle()
        assertEquals(nowSaved, savedAt("now_101010100"))
        assertEquals(daysSaved, savedAt("3day_101010100"))

        // Only the now_ entry is pushed past 2 hours; 3day_ stays fresh, so only "now" may be
        // fetched again.
        appDb.cacheDao.insert(appDb.cacheDao.get("now_101010100").apply { saveTime -= 2 * 60 * 60 * 1000L + 1 })
        sendToService(WeatherNowWidget.ACTION_UPDATE)
        waitFor("now fetched again") { savedAt("now_101010100") > nowSaved }
        assertEquals(daysSaved, savedAt("3day_101010100"))
    }

    @Test
    fun playButtonReadsTodaysWeather() {
        addCity("101010100", "北京", isLocal = true)
        widgets.createWidget(WeatherNowWidget::class.java, R.layout.weather_now_widget_layout)
        sendToService(WeatherNowWidget.ACTION_REFRESH_MANUAL)
        waitFor("cached") { WeatherTestSupport.cached("101010100", "3day_") != null }
        val today = ask("/v7/weather/15d?location=101010100").getAsJsonArray("daily")[0].asJsonObject
        val day = today["textDay"].asString
        val night = today["textNight"].asString

        sendToService(WeatherNowWidget.ACTION_PLAY_TTS)

        val tts = WeatherTestSupport.startTtsEngine()
        waitFor("spoken") { tts.lastSpokenText != null }
        // Day and night conditions are spoken once when equal, otherwise joined as "day转night".
        assertEquals("北京今天白天到夜间：${if (day == night) day else "${day}转$night"}，" +
            "最低气温：${today["tempMin"].asString}摄氏度，最高气温：${today["tempMax"].asString}摄氏度，" +
            "${today["windDirDay"].asString}${today["windScaleDay"].asString}级", tts.lastSpokenText)
    }

    @Test
    fun refreshWithoutLocatedCityDoesNotStayLoading() {
        addCity("101020100", "上海")
        val id = widgets.createWidget(WeatherNowWidget::class.java, R.layout.weather_now_widget_layout)

        sendToService(WeatherNowWidget.ACTION_REFRESH_MANUAL)

        // With no located city, the refresh must end with the refresh button shown and the loading
        // view not visible.
        waitFor("loading hidden") {
            widgets.getViewFor(id).requireViewById<View>(R.id.tv_refresh).visibility == View.VISIBLE
        }
        assertNotEquals(View.VISIBLE, widgets.getViewFor(id).requireViewById<View>(R.id.ll_content_loading).visibility)
    }
}
