/*
 * Tests the guide list screen with and without a network. Online, the base URL of a local
 * WeatherServer is stored as the server setting, and the adapter's items must be replaced by
 * entries whose URLs start with that base; tapping the first row then starts WebActivity, which
 * must load that URL. Offline, the five items come from the bundled asset, and the first row,
 * whose url is "permission", opens ConfigActivity with configType 11 instead of a web page.
 */
package com.callanix.weather.settings

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.util.ContextUtils
import com.callanix.weather.base.adapter.RecyclerAdapter
import com.callanix.weather.data.entities.GuideList
import com.callanix.weather.ui.activity.ConfigActivity
import com.callanix.weather.ui.activity.WebActivity
import com.callanix.weather.ui.guide.GuideListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weatherserver.WeatherServer

@RunWith(RobolectricTestRunner::class)
class GuideTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun onlineTheServerListReplacesTheAssetAndItsPagesOpenInTheApp() {
        val server = WeatherServer.start(0)
        // The server is stopped in finally, so a failed wait or assertion does not leave it
        // running.
        try {
            ContextUtils.putString(app, "weatherServer", server.baseUrl())
            val activity = Robolectric.buildActivity(GuideListActivity::class.java).setup().get()
            @Suppress("UNCHECKED_CAST")
            val adapter = activity.binding.recyclerView.adapter as RecyclerAdapter<GuideList, *>

            // The loop waits at most 10 seconds. Each pass idles the main looper so posted results
            // run, then sleeps so the background load can progress.
            val end = System.currentTimeMillis() + 10_000
            // A first item whose URL starts with the server base shows that the server list has
            // replaced the asset list.
            while (adapter.getItems().firstOrNull()?.url?.startsWith(server.baseUrl()) != true) {
                if (System.currentTimeMillis() > end) throw AssertionError("guide list not replaced")
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val list = activity.binding.recyclerView
            // Measuring and laying out by hand creates the view holders, so row 0 can be clicked.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 4000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

            // The intent started by the click is fed to a real WebActivity, so the check also
            // covers how that activity reads the URL from its intent.
            val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            assertEquals(adapter.getItems()[0].url, shadowOf(page.binding.webView).lastLoadedUrl)
        } finally {
            server.stop()
        }
    }

    @Test
    fun offlineTheGuideComesFromTheAssetAndItsRowsAct() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is how the screen is made to see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(GuideListActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)

        @Suppress("UNCHECKED_CAST")
        val items = (list.adapter as RecyclerAdapter<GuideList, *>).getItems()
        assertEquals(5, items.size)
        assertEquals("permission", items[0].url)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ConfigActivity::class.java.name, started.component!!.className)
        // 11 is the configType that the page map in ConfigPagesTest ties to
        // AutoStartSettingsFragment.
        assertEquals(11, started.getIntExtra("configType", -1))
    }
}
