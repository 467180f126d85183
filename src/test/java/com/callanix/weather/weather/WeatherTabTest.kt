/*
 * Robolectric tests for the weather tab of MainActivity, run on the shared test setup. One test
 * checks that each stored city gets one pager page, with dots and a title label that follow the
 * current page. Another checks that a first run with no city asks AddCityActivity to add one by
 * location. The remaining tests check that a city returned from CityListActivity becomes the
 * current page, and that with location off the return from add-city prompts for location settings.
 * openWeatherTab returns the activity with the tab's root view.
 */
package com.callanix.weather.weather

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.callanix.weather.R
import com.callanix.weather.ui.activity.MainActivity
import com.callanix.weather.ui.addcity.AddCityActivity
import com.callanix.weather.ui.citylist.CityListActivity
import com.callanix.weather.ui.weather.WeatherFragment
import com.callanix.weather.weather.WeatherTestSupport.addCity
import com.callanix.weather.weather.WeatherTestSupport.app
import com.callanix.weather.weather.WeatherTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Weather tab of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class WeatherTabTest {

    @Before
    fun setUp() = WeatherTestSupport.setUp()

    private fun openWeatherTab(): Pair<MainActivity, View> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<WeatherFragment>().single()
        return activity to tab.requireView()
    }

    /**
     * single() fails unless the tab root has exactly one Toolbar among its direct children.
     */
    private fun toolbar(tab: View) = (tab as ViewGroup).children.filterIsInstance<Toolbar>().single()

    @Test
    fun oneCityPagePerCityWithDotsAndLabel() {
        addCity("101010100", "北京", isLocal = true)
        addCity("101020100", "上海", sortOrder = 1)
        val (_, tab) = openWeatherTab()
        val pager = tab.requireViewById<ViewPager>(R.id.viewPager_0399)
        val label = tab.requireViewById<TextView>(R.id.textView)
        val dots = tab.requireViewById<LinearLayout>(R.id.linearLayout)

        // Pages and label are filled asynchronously, so the test waits for 2 pages and a non-empty
        // label.
        waitFor("two pages") { pager.adapter?.count == 2 && label.text.isNotEmpty() }
        assertEquals("北京", label.text.toString())
        // Index 2 of compoundDrawables is the end drawable, which only the located city shows.
        assertNotNull("located city carries the nav mark", label.compoundDrawables[2])
        assertEquals(View.VISIBLE, dots.visibility)
        assertEquals(2, dots.childCount)

        // Moving to page 1 should update the label to 上海, drop the mark and enable dot 1.
        pager.currentItem = 1
        waitFor("second label") { label.text.toString() == "上海" }
        assertNull(label.compoundDrawables[2])
        assertTrue(dots.getChildAt(1).isEnabled)

        // Clicking the label is expected to jump back to the first page.
        label.performClick()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun firstRunWithoutCityAsksToAddOneByLocation() {
        val (activity, _) = openWeatherTab()

        // peek leaves the started activity in place, so the next line can still take it.
        waitFor("add-city screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AddCityActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("useLocation", false))
    }

    @Test
    fun cityChosenInCityListBecomesCurrentPage() {
        addCity("101010100", "北京")
        addCity("101020100", "上海", sortOrder = 1)
        val (activity, tab) = openWeatherTab()
        val pager = tab.requireViewById<ViewPager>(R.id.viewPager_0399)
        waitFor("pages") { pager.adapter?.count == 2 }

        // The first ImageButton among the toolbar's children is expected to open CityListActivity.
        toolbar(tab).children.filterIsInstance<ImageButton>().first().performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CityListActivity::class.java.name, request.intent.component?.className)
        // 上海 has sortOrder 1 after 北京 with 0, so its id should select page 1.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("cityId", "101020100"))

        waitFor("jump to 上海") { pager.currentItem == 1 }
    }

    @Test
    fun locationOffPromptLeadsToLocationSettings() {
        // Both GPS and network providers are disabled before the tab opens, so any location fix
        // fails.
        WeatherTestSupport.noLocation()
        addCity("101010100", "北京")
        val (activity, tab) = openWeatherTab()

        toolbar(tab).menu.performIdentifierAction(R.id.action_config_city, 0)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddCityActivity::class.java.name, request.intent.component?.className)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("cityId", "101010100"))

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The prompt's positive button should start the system location settings, which is started
        // through the application, so that is where the test looks for it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("location settings") { shadowOf(app).nextStartedActivity?.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS }
    }
}
