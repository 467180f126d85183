/*
 * Covers the logs screen. Its switch turns on AppSettings.saveLog, after which a debug line
 * reaches today's log, and the share row sends that file as a text/plain stream through the app's
 * FileProvider. A crash log written under the external cache's crash folder is listed by name,
 * shown in full and copied to the clipboard with the positive button; after the list is reopened,
 * the negative button deletes it.
 */
package com.callanix.weather.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.AppLogger
import com.callanix.weather.ui.logs.LogsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.AppSettings
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theSwitchSavesLogsAndTodaysLogIsShared() {
        // The switch is clicked on one instance, and a second instance is opened below, so the
        // second starts with saving already on.
        Robolectric.buildActivity(LogsActivity::class.java).setup().get().binding.ateSwitch.performClick()
        assertTrue(AppSettings.INSTANCE.saveLog)
        // The line is logged after saving is on; the shared file must contain the tag and the
        // message joined by a space.
        AppLogger.instance.debug("LogsTest", "saved", true)

        val activity = Robolectric.buildActivity(LogsActivity::class.java).setup().get()
        // The share row must be visible in the new instance.
        assertEquals(View.VISIBLE, activity.binding.linearLayout.visibility)
        activity.binding.linearLayout.performClick()

        // The started activity is a chooser, and the actual share intent sits inside it under
        // EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        val log = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.callanix.weather.fileprovider", log.authority)
        // Reading through the content resolver shows that the URI resolves, through the provider,
        // to the file holding the logged line.
        assertTrue(app.contentResolver.openInputStream(log)!!.reader().readText().contains("LogsTest saved"))
    }

    @Test
    fun aCrashLogIsListedShownCopiedAndDeleted() {
        // The dialog lists the file name, so the assertion below compares against log.name.
        val log = File(app.externalCacheDir, "crash/crash-2024-05-01-10-00-00.log")
        log.parentFile!!.mkdirs()
        log.writeText("java.lang.IllegalStateException: boom")
        val activity = Robolectric.buildActivity(LogsActivity::class.java).setup().get()

        activity.binding.textView1.performClick()
        val list = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(log.name, list.listView.adapter.getItem(0).toString())
        // Item 0 is the only crash log, and clicking it opens the dialog that shows its text.
        shadowOf(list.listView).performItemClick(0)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(log.readText(), shown.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button copies the shown text to the clipboard.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(log.readText(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The crash-log row throttles clicks by wall-clock time (System.currentTimeMillis).
        Thread.sleep(900)
        // The list is opened again and the same entry chosen; this time the negative button is
        // pressed, and the file must be gone.
        activity.binding.textView1.performClick()
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(log.exists())
    }
}
