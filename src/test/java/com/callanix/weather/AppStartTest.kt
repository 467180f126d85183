/*
 * Robolectric test that launches SplashActivity, accepts the terms dialog and checks that
 * MainActivity is the next activity started. Robolectric records started activities instead of
 * launching them, so MainActivity is built from the captured intent. The test then checks the
 * three tabs and renders the decor view to a PNG.
 */
package com.callanix.weather

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.callanix.weather.ui.activity.MainActivity
import com.callanix.weather.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app as Android would: App, then the launcher SplashActivity (first run: accept the
 * terms), then MainActivity with its tabs. Also writes target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startsThroughSplashIntoTheTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The terms dialog must be the latest dialog shown; a missing or different dialog fails
        // this cast.
        val terms = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the work posted by the OK handler, such as starting MainActivity, before the
        // check below.
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val menu = main.binding.bottomNavigationView.menu
        assertEquals(listOf("天气", "报时", "设置"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals(3, main.binding.viewPager.adapter!!.count)

        val decor = main.window.decorView
        // The decor's width and height come from the laid-out window; NATIVE graphics mode makes
        // draw produce real pixels.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
