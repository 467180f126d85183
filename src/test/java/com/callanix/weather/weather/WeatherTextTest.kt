package com.callanix.weather.weather

import app.weather.location.WeatherUtils
import com.callanix.weather.data.appDb
import com.callanix.weather.weather.WeatherTestSupport.addCity
import com.callanix.weather.weather.WeatherTestSupport.app
import com.callanix.weather.weather.WeatherTestSupport.ask
import com.callanix.weather.weather.WeatherTestSupport.waitFor
import app.util.CacheUtils
import com.callanix.weather.repository.model.WeatherDaily
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The weather text announcements use ({{今天天气}}, {{明天天气}}), and its 2-hour cache. */
@RunWith(RobolectricTestRunner::class)
class WeatherTextTest {

    @Before
    fun setUp() = WeatherTestSupport.setUp()

    /**
     * Turns the callback into a plain call: the main looper runs until onResult fires, so result!!
     * is reached only once it has been set.
     */
    private fun weatherText(useCache: Boolean): WeatherUtils.WeatherDetail {
        var result: WeatherUtils.WeatherDetail? = null
        WeatherUtils.getWeatherTTS(app, object : WeatherUtils.WeatherTtsCallback {
            override fun onResult(weatherDetail: WeatherUtils.WeatherDetail) {
                result = weatherDetail
            }
        }, useCache)
        waitFor("weather text") { result != null }
        return result!!
    }

    private fun day(text: String, min: String, max: String) =
        WeatherDaily("2030-01-01", text, text, "100", "150", min, max, "北风", "1-2", "07:00", "17:00", "10:00", "22:00")

    @Test
    fun freshCacheIsSpokenAndAStaleOneIsFetchedAgain() {
        WeatherTestSupport.noLocation()
        addCity("101020100", "上海", isLocal = true)
        // Cached under "3day_" plus the city id, which is the key read below as "3day_101020100".
        CacheUtils.put("101020100", "3day_", arrayListOf(day("雾", "1", "5"), day("霾", "2", "6"), day("晴", "3", "7")))

        // The first cached day is today, giving "雾, 1到5".
        assertEquals("上海今天雾，1到5摄氏度，北风1-2级", weatherText(false).weatherToday)

        val entry = appDb.cacheDao.get("3day_101020100")
        // 2 × 60 × 60 × 1000 + 1 = 7,200,001 ms puts the entry just past the 2-hour limit, so the
        // next call must ask the server.
        entry.saveTime = System.currentTimeMillis() - 2 * 60 * 60 * 1000L - 1
        appDb.cacheDao.insert(entry)
        // The expected text is built from the server's first day rather than written out, so it
        // follows whatever the server returns.
        val today = ask("/v7/weather/15d?location=101020100").getAsJsonArray("daily")[0].asJsonObject
        val expected = "上海今天${today["textDay"].asString}，${today["tempMin"].asString}到${today["tempMax"].asString}摄氏度，" +
            "${today["windDirDay"].asString}${today["windScaleDay"].asString}级"
        assertEquals(expected, weatherText(false).weatherToday)
    }

    @Test
    fun withoutLocatedCityTheTextIsEmptyOrTheDefault() {
        // With no city at all, the fetched result is an empty WeatherDetail and the cached one is
        // the fixed Beijing default.
        assertEquals(WeatherUtils.WeatherDetail(), weatherText(false))
        assertEquals("北京今天晴，25到30摄氏度，北风1-2级", weatherText(true).weatherToday)
    }
}
