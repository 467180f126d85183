/*
 * Checks on the widgets the city page is built from, created directly on the application context
 * without any activity. The first test lays out a ForecastHourlyAdapter in a bare RecyclerView and
 * checks the hour label shown for times with "+08:00" offsets. The second checks SunView's arc
 * minutes for a night range that crosses midnight. The third runs SunView under a locale whose
 * decimal separator is a comma.
 */
package com.callanix.weather.weather

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callanix.weather.R
import com.callanix.weather.repository.model.Hourly
import com.callanix.weather.ui.weather.detail.adapter.ForecastHourlyAdapter
import com.callanix.weather.ui.widget.SunView
import com.callanix.weather.weather.WeatherTestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale
import java.util.TimeZone

/** Rules the city page rests on: hourly times with "+08:00" offsets, the night arc after midnight, a comma locale. */
@RunWith(RobolectricTestRunner::class)
class ForecastRulesTest {

    @Test
    fun hourlyTimesWithColonOffsetsShowTheLocalHour() {
        // The default zone is set so that "15:00+08:00" reads as local hour 15, shown as "15时".
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        val adapter = ForecastHourlyAdapter(app)
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
        }
        // The parent gives the list layout params, and the manual measure and layout make it
        // create view holders; without them findViewHolderForAdapterPosition returns null.
        FrameLayout(app).addView(list)
        adapter.setItems(listOf(
            Hourly("2030-01-01T14:00+08:00", "5", "100", "晴", "北风", "3"),
            Hourly("2030-01-01T15:00+08:00", "6", "100", "晴", "北风", "3"),
        ))
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        val hour = list.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<TextView>(R.id.textView2_0364)
        assertEquals("15时", hour.text.toString())
    }

    @Test
    fun nightArcAfterMidnightContinuesFromMoonrise() {
        val night = Robolectric.buildAttributeSet().addAttribute(R.attr.sunIsDaytime, "false").build()
        val moon = SunView(app, night)
        // From 18:00 to 6:00 is 12 hours, or 720 minutes; at 2:00, after midnight, 8 hours or 480
        // minutes have passed since 18:00.
        moon.setTimes("18:00", "6:00", "2:00")

        assertEquals(720f, moon.totalMinutes)
        assertEquals(480f, moon.elapsedMinutes)
    }

    @Test
    fun sunArcWorksWhereTheDecimalSeparatorIsAComma() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            // The test passes if setTimes throws nothing; the finally block restores the locale so
            // other tests are not affected.
            SunView(app).setTimes("6:00", "18:00", "12:00")
        } finally {
            Locale.setDefault(locale)
        }
    }
}
