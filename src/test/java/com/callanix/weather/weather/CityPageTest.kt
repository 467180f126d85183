/*
 * Robolectric tests for a single city's weather page inside MainActivity's weather tab, run
 * against the local weather server. openPage builds MainActivity, finds its only WeatherFragment
 * and waits until a child WeatherDetailFragment has a view, then returns that view. Expected
 * values are fetched with ask() from the same server, so each assert compares the page with a live
 * reply rather than a fixed number. Other tests cover reading the weather aloud through a shadow
 * TextToSpeech, the failure path when the server is unreachable, and choosing or resetting a
 * background image and its opacity.
 */
package com.callanix.weather.weather

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.ContextUtils
import com.callanix.weather.R
import com.callanix.weather.data.appDb
import com.callanix.weather.ui.activity.MainActivity
import com.callanix.weather.ui.weather.WeatherFragment
import com.callanix.weather.ui.weather.detail.WeatherDetailFragment
import com.callanix.weather.ui.widget.SunView
import com.callanix.weather.weather.WeatherTestSupport.addCity
import com.callanix.weather.weather.WeatherTestSupport.app
import com.callanix.weather.weather.WeatherTestSupport.ask
import com.callanix.weather.weather.WeatherTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A city page with its weather, read-aloud and background. */
@RunWith(RobolectricTestRunner::class)
class CityPageTest {

    @Before
    fun setUp() = WeatherTestSupport.setUp()

    private lateinit var activity: MainActivity

    private fun openPage(): View {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails the test unless exactly one WeatherFragment is attached.
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<WeatherFragment>().single()
        // The detail fragments are created only after the cities load, so the wait is for any of
        // them to have a view.
        waitFor("city page") {
            tab.childFragmentManager.fragments.filterIsInstance<WeatherDetailFragment>().any { it.view != null }
        }
        return tab.childFragmentManager.fragments.filterIsInstance<WeatherDetailFragment>().first().requireView()
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun View.rows(id: Int) = requireViewById<RecyclerView>(id).adapter!!.itemCount

    @Test
    fun pageShowsNowHoursDaysAirWarningsIndicesAndSun() {
        addCity("101310201", "三亚", isLocal = true)
        val page = openPage()
        val now = ask("/v7/weather/now?location=101310201").getAsJsonObject("now")
        val air = ask("/v7/air/now?location=101310201").getAsJsonObject("now")
        val comfort = ask("/v7/indices/1d?type=8&location=101310201").getAsJsonArray("daily")[0].asJsonObject

        // The page fills in from several replies that arrive at different times, so it waits for
        // 16 daily rows, a child in the warning flipper and two text fields to be set.
        waitFor("page filled") {
            page.rows(R.id.recyclerView_024b) == 16 && page.requireViewById<ViewFlipper>(R.id.flipper).childCount > 0 &&
                page.text(R.id.text10).isNotEmpty() && page.text(R.id.index_text9).isNotEmpty()
        }
        // For example, a reply with temp "28" and text "晴" is expected to show as "28° 晴".
        assertEquals("${now["temp"].asString}° ${now["text"].asString}", page.text(R.id.temperatureText))
        assertEquals("湿度 ${now["humidity"].asString}%", page.text(R.id.humidityText))
        assertEquals(24, page.rows(R.id.recyclerView_024d))
        assertEquals(3, page.rows(R.id.recyclerView_024c))
        assertEquals(air["pm2p5"].asString, page.text(R.id.text2_034b))
        assertEquals(comfort["category"].asString, page.text(R.id.index_text9))
        assertTrue(page.requireViewById<ViewFlipper>(R.id.flipper).getChildAt(0)
            .requireViewById<TextView>(R.id.warningText).text.contains("台风"))
        assertTrue(page.requireViewById<SunView>(R.id.sun_view1).totalMinutes > 0)
        assertTrue(page.requireViewById<SunView>(R.id.sun_view2).totalMinutes > 0)
        // The first daily row is labelled 昨天 (yesterday), so the daily list starts one day before
        // today.
        val yesterday = page.requireViewById<RecyclerView>(R.id.recyclerView_024b).findViewHolderForAdapterPosition(0)!!
        assertEquals("昨天", yesterday.itemView.requireViewById<TextView>(R.id.forecastText4).text.toString())
        assertTrue(WeatherTestSupport.cached("101310201", "3day_") is List<*>)
    }

    @Test
    fun todaysWeatherIsReadAloud() {
        addCity("101010100", "北京")
        val page = openPage()
        // The fab is pressed only after the 3day_, now_ and air_ caches exist for the city.
        waitFor("weather cached") {
            listOf("3day_", "now_", "air_").all { WeatherTestSupport.cached("101010100", it) != null }
        }
        val now = ask("/v7/weather/now?location=101010100").getAsJsonObject("now")
        val today = ask("/v7/weather/15d?location=101010100").getAsJsonArray("daily")[0].asJsonObject
        val air = ask("/v7/air/now?location=101010100").getAsJsonObject("now")
        val day = today["textDay"].asString
        val night = today["textNight"].asString

        page.requireViewById<View>(R.id.fab).performClick()

        // The fab click makes the read-aloud queue create an engine; startTtsEngine finishes its
        // start so the queued text gets spoken.
        val tts = WeatherTestSupport.startTtsEngine()
        waitFor("spoken") { tts.lastSpokenText != null }
        // When the day and night texts match, only one is spoken; otherwise they are joined, for
        // example 晴 and 多云 become "晴转多云".
        assertEquals("北京当前温度：${now["temp"].asString}摄氏度，天气：${now["text"].asString}，" +
            "今天白天到夜间：${if (day == night) day else "${day}转$night"}，" +
            "最低气温：${today["tempMin"].asString}摄氏度，最高气温：${today["tempMax"].asString}摄氏度，" +
            "${today["windDirDay"].asString}${today["windScaleDay"].asString}级，空气质量：${air["category"].asString}",
            tts.lastSpokenText)
    }

    @Test
    fun pageWithServerDownReportsTheFailureAndCannotReadAloud() {
        // Port 1 on the loopback address has no server, so every weather request fails.
        ContextUtils.putString(app, "weatherServer", "http://127.0.0.1:1")
        addCity("101010100", "北京")
        val page = openPage()
        val refresh = page as SwipeRefreshLayout

        // Waiting for the refresh to stop means the failed load has been handled before the fab is
        // pressed.
        waitFor("refresh stops") { !refresh.isRefreshing }
        page.requireViewById<View>(R.id.fab).performClick()
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "未获取到天气信息，请下拉页面刷新后再试" }
    }

    @Test
    fun pickedBackgroundIsStoredAndRestoreDefaultForgetsIt() {
        addCity("101010100", "北京")
        val page = openPage()
        // A 16-byte file in the cache directory serves as the picked image.
        val picked = File(app.cacheDir, "sky.png").apply { writeBytes(ByteArray(16)) }

        // A long click on the header opens a dialog; item 0 is expected to start
        // ACTION_GET_CONTENT for an image.
        page.requireViewById<View>(R.id.headerLayout).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The picked file's Uri is fed back; the app is expected to copy it into
        // backgroundImage/sky.png and store that path on the city.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor("stored background") { appDb.cityDao.findByCityId("101010100").lastImageUrl.endsWith("backgroundImage/sky.png") }
        assertTrue(File(appDb.cityDao.findByCityId("101010100").lastImageUrl).exists())

        page.requireViewById<View>(R.id.headerLayout).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals("", appDb.cityDao.findByCityId("101010100").lastImageUrl)
        assertNull(page.background)
    }

    @Test
    fun chosenBackgroundOpacityIsStoredOnTheCity() {
        addCity("101010100", "北京")
        val page = openPage()

        page.requireViewById<View>(R.id.headerLayout).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        choice.listView.performItemClick(null, 4, 4)
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor("opacity stored") { appDb.cityDao.findByCityId("101010100").image == "1.0" }
    }
}
