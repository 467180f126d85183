/*
 * Checks that MainViewModel.postLoadAlarm refreshes the holiday table from a locally started
 * WeatherServer. A row from the year 2000 is seeded, the server's base URL is stored under
 * "weatherServer", and the test waits up to 15 seconds for that row to be gone and new rows to be
 * present.
 */
package com.callanix.weather.alarm

import app.util.ContextUtils
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.HolidayBean
import com.callanix.weather.ui.activity.MainViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import weatherserver.WeatherServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HolidayRefreshTest {

    @Test
    fun refreshDropsPassedDaysAndStoresTheComingDaysOffFromTheServer() {
        val server = WeatherServer.start(0)
        val app = RuntimeEnvironment.getApplication()
        ContextUtils.putString(app, "weatherServer", server.baseUrl())
        appDb.clearAllTables()
        appDb.holidayDao.insert(HolidayBean("20000101", "2"))

        MainViewModel(app).postLoadAlarm(app)
        awaitUntil(15_000) { appDb.holidayDao.findByDate("20000101") == null && appDb.holidayDao.count > 0 }
        server.stop()

        val today = SimpleDateFormat("yyyyMMdd").format(Date())
        // Fixed-width yyyyMMdd strings sort in the same order as the days they name, so comparing
        // strings compares dates: every stored row must lie after today and carry "2".
        assertTrue(appDb.holidayDao.all.all { it.workday == "2" && it.date > today })
        val nextYear = Calendar.getInstance()[Calendar.YEAR] + 1
        // The refresh must reach into the next calendar year, checked through that year's
        // first-day row.
        assertNotNull(appDb.holidayDao.findByDate("${nextYear}0101"))
    }
}
