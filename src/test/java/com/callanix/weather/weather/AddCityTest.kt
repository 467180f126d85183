/*
 * Robolectric tests for the add-city screen, run against the local weather server that
 * WeatherTestSupport.setUp points the app at, with the city tables emptied first. Each test opens
 * the screen with open() and then searches, taps a hot city or uses locate-me. On success it reads
 * the result through returnedCityId(), which waits for the activity to finish and takes the
 * "cityId" extra from its RESULT_OK intent. fixAt fakes a GPS fix before the screen opens. Failure
 * tests check that no toast or city row appears and that the screen stays open.
 */
package com.callanix.weather.weather

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.callanix.weather.R
import com.callanix.weather.data.appDb
import com.callanix.weather.ui.addcity.AddCityActivity
import com.callanix.weather.weather.WeatherTestSupport.app
import com.callanix.weather.weather.WeatherTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Search, hot cities, locate me, and leaving only with a city. */
@RunWith(RobolectricTestRunner::class)
class AddCityTest {

    @Before
    fun setUp() = WeatherTestSupport.setUp()

    private lateinit var activity: AddCityActivity

    private fun open() {
        activity = Robolectric.buildActivity(AddCityActivity::class.java).setup().get()
    }

    private fun list(id: Int) = activity.requireViewById<RecyclerView>(id)

    /**
     * The lookup runs off the main thread, so finishing is awaited while waitFor pumps the main
     * looper; the result code must be RESULT_OK before the extra is read.
     */
    private fun returnedCityId(): String {
        waitFor("result") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getStringExtra("cityId")!!
    }

    private fun fixAt(lon: Double, lat: Double) {
        // Both location permissions are granted and the GPS provider is enabled, with a last-known
        // fix at the given coordinates, so the app can read a location without a real provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            longitude = lon
            latitude = lat
            time = System.currentTimeMillis()
        })
    }

    @Test
    fun searchedCityIsSavedOnceAndReturned() {
        open()
        activity.requireViewById<SearchView>(R.id.search_view).setQuery("杭州", false)
        val results = list(R.id.city_result_list)
        // Search results arrive asynchronously, so the test waits until the list is visible and
        // has at least one row before clicking row 0.
        waitFor("results") { results.visibility == View.VISIBLE && results.adapter!!.itemCount > 0 }

        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals("101210101", returnedCityId())
        assertEquals("杭州", appDb.cityDao.findByCityId("101210101").city)
        // Picking the same city again must not add a second row, so after a second search and
        // click the table still holds exactly 1 city.
        open()
        activity.requireViewById<SearchView>(R.id.search_view).setQuery("杭州", false)
        waitFor("results again") { list(R.id.city_result_list).adapter!!.itemCount > 0 }
        list(R.id.city_result_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, appDb.cityDao.getCount())
    }

    @Test
    fun hotCityIsLookedUpAndSaved() {
        open()
        // Row 3 of the hot-city list is expected to resolve to city id 101280601 and be stored
        // under the name 深圳.
        list(R.id.city_list).findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        assertEquals("101280601", returnedCityId())
        assertEquals("深圳", appDb.cityDao.findByCityId("101280601").city)
    }

    @Test
    fun locateMeSavesTheLocatedCityWithItsRoad() {
        fixAt(120.1536, 30.2875)
        open()

        activity.requireViewById<View>(R.id.tv_search).performClick()

        assertEquals("101210101", returnedCityId())
        val located = appDb.cityDao.findLocalCity()
        assertEquals("杭州", located.city)
        // The located city must carry a non-empty road that also appears inside its address.
        assertTrue(located.road.isNotEmpty() && located.address.contains(located.road))
        assertEquals("定位成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lookupFailuresLeaveNoCityAndNoSpinner() {
        open()
        activity.requireViewById<SearchView>(R.id.search_view).setQuery("不存在的城市", false)
        // Nothing is expected to change, so settle just lets the server's reply arrive for a
        // while, and then the test checks that the list is still GONE and no toast was shown.
        WeatherTestSupport.settle()
        assertEquals(View.GONE, list(R.id.city_result_list).visibility)
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        // A fix at 0,0 is expected to make the lookup fail with the toast text "404" and store no
        // city.
        fixAt(0.0, 0.0)
        activity.requireViewById<View>(R.id.tv_search).performClick()
        // The safe call makes a missing dialog compare as not-false, so the wait continues until a
        // spinner dialog exists and has been dismissed.
        waitFor("spinner gone") { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals("404", ShadowToast.getTextOfLatestToast())
        assertEquals(0, appDb.cityDao.getCount())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun leavingWithoutAnyCityIsRefused() {
        open()
        // With no city stored, back is refused: the activity keeps running and shows a toast
        // asking for a city first.
        activity.onBackPressed()

        assertFalse(activity.isFinishing)
        assertEquals("请先添加一个天气城市", ShadowToast.getTextOfLatestToast())
    }
}
