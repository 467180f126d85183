/*
 * Opens the speech settings page in ConfigActivity and checks how its preferences drive the global
 * App fields. The test enables reading aloud and writes a custom region pointing at a local
 * SpeechServer. Then it tries a wrong and a right key from the key dialog, reading the server's
 * answer from toasts. The server is started on a free port before each test and stopped after it.
 */
package com.callanix.weather.tts

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import org.robolectric.RuntimeEnvironment
import app.util.ContextUtils
import com.callanix.weather.App
import com.callanix.weather.ui.activity.ConfigActivity
import com.callanix.weather.ui.fragment.TTSConfigFragment
import com.sun.net.httpserver.HttpServer
import org.junit.After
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
import settings.AppSettings
import speechserver.SpeechServer

@RunWith(RobolectricTestRunner::class)
class TtsConfigPageTest {

    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and only "right-key" is accepted.
        server = SpeechServer.start(0, "right-key")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Searches the view tree depth-first and returns the first AutoCompleteTextView, or null if
     * there is none.
     */
    private fun View.editText(): AutoCompleteTextView? =
        this as? AutoCompleteTextView ?: (this as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() }
        }

    private fun awaitToast(text: String) {
        val end = System.currentTimeMillis() + 20000
        // The key check runs off the main thread, so the latest toast is polled for up to 20 s.
        while (ShadowToast.getTextOfLatestToast() != text && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun enableCustomRegionAndTestTheKeyAgainstTheSpeechServer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ConfigActivity::class.java)
            .putExtra("configType", 10)
        val activity = Robolectric.buildActivity(ConfigActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.first { it is TTSConfigFragment } as TTSConfigFragment
        // The region type stays hidden until reading aloud is enabled.
        assertFalse(fragment.findPreference<Preference>("azure_type")!!.isVisible)

        fragment.findPreference<Preference>("enable_tts")!!.performClick()
        // Preferences are written directly. Running the looper after apply lets the page's
        // listeners copy them into App.
        ContextUtils.getPreferences(activity).edit().putString("azure_type", "1")
            .putString("azure_location", "http://127.0.0.1:" + server.address.port).apply()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(App.readAloudEnabled)
        assertEquals("http://127.0.0.1:" + server.address.port, App.apiHost)
        // The key field shows only after azure_type is set to "1".
        assertTrue(fragment.findPreference<Preference>("azure_key")!!.isVisible)

        fragment.findPreference<Preference>("azure_key")!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val key = dialog.window!!.decorView.editText()!!
        key.setText("wrong-key")
        // The neutral button checks the typed key against the server. A wrong key shows the
        // server's 401 in the toast.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        awaitToast("连接失败,code=401")
        key.setText("right-key")
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        awaitToast("连接成功")
        // A successful check leaves the dialog open.
        assertTrue(dialog.isShowing)

        // Only the positive button stores the key, in both AppSettings and App.apiSecret.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("right-key", AppSettings.INSTANCE.azureKey)
        assertEquals("right-key", App.apiSecret)
    }
}
