/*
 * Drives the hidden debug entry of AboutActivity, where ten taps on the title toolbar open a
 * dialog whose text field sets the "isDebug" int preference on confirm. The first test also checks
 * the version text and that AboutFragment is registered under its tag. It then shows that
 * confirming a blank field leaves the stored value alone, while the second test shows that nine
 * taps open nothing.
 */
package com.callanix.weather.settings

import android.content.DialogInterface
import android.os.Looper
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import app.util.ContextUtils
import com.callanix.weather.R
import com.callanix.weather.ui.activity.AboutActivity
import com.callanix.weather.ui.fragment.AboutFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clicks the toolbar the given number of times in a row, and that count is what the activity
     * reacts to.
     */
    private fun tapTitle(activity: AboutActivity, times: Int) =
        repeat(times) { activity.binding.titleBar.toolbar.performClick() }

    @Test
    fun aboutShowsTheVersionAndTenTapsSetDebugMode() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.app_name) + " V1.7.27", activity.binding.versionText.text.toString())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("aboutFragment") is AboutFragment)

        tapTitle(activity, 10)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The typed text becomes the stored number, here 999.
        dialog.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView)!!.setText("999")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the work posted by the button click finish before the preference is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(999, ContextUtils.getInt(app, "isDebug", 0))

        // Ten more taps open the dialog again. Confirming with the field left empty must keep 999
        // rather than clearing or zeroing it.
        tapTitle(activity, 10)
        val blank = ShadowDialog.getLatestDialog() as AlertDialog
        blank.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(999, ContextUtils.getInt(app, "isDebug", 0))
    }

    @Test
    fun nineTapsOpenNothing() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        tapTitle(activity, 9)

        // No dialog has been shown during this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
