/*
 * Covers privacy mode using Robolectric's fingerprint and keyguard shadows. Turning on the
 * "privacyMode" switch of the more-settings page keeps it on with a detected sensor and an
 * enrolled fingerprint; without enrolment, the switch and the stored flag go back off. With the
 * flag stored, MainActivity shows a FingerprintDialog tagged "privacyLock" at start. A successful
 * fingerprint or a confirmed device credential removes that dialog, destroying the activity
 * cancels the dialog's sensor signal, and the lock shows again after the activity is restored from
 * saved state.
 */
package com.callanix.weather.settings

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import app.util.ContextUtils
import com.callanix.weather.R
import com.callanix.weather.ui.activity.ConfigActivity
import com.callanix.weather.ui.activity.MainActivity
import com.callanix.weather.ui.widget.FingerprintDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PrivacyModeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The shadow lets each test decide whether a sensor is present, whether a fingerprint is
     * enrolled and when authentication succeeds.
     */
    private fun fingerprintManager(): ShadowFingerprintManager =
        Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager)

    /**
     * The hardware is always reported as present; only enrolment varies between tests.
     */
    private fun fingerprints(enrolled: Boolean) {
        fingerprintManager().setIsHardwareDetected(true)
        fingerprintManager().setHasEnrolledFingerprints(enrolled)
    }

    /**
     * Opens the more-settings page (configType 6), clicks the privacy switch once and idles so the
     * checks the click starts can finish. The returned preference then shows the final state.
     */
    private fun switchOnPrivacyMode(): TwoStatePreference {
        val activity = Robolectric.buildActivity(
            ConfigActivity::class.java,
            Intent(app, ConfigActivity::class.java).putExtra("configType", 6)
        ).setup().get()
        val fragment = activity.supportFragmentManager
            .findFragmentById(R.id.full_screen_fragment_container) as PreferenceFragmentCompat
        val privacy = fragment.findPreference<TwoStatePreference>("privacyMode")!!
        privacy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return privacy
    }

    @Test
    fun privacyModeStaysOnWithAnEnrolledFingerprint() {
        fingerprints(enrolled = true)

        // With an enrolled fingerprint the switch stays on and the privacy-on message is toasted.
        assertTrue(switchOnPrivacyMode().isChecked)
        assertEquals(app.getString(R.string.privacy_mode_on), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyModeGoesOffWithNoLockScreenToConfirm() {
        fingerprints(enrolled = true)
        // With the flag already stored true, the click turns the switch off. The device is not
        // marked secure in this test, and both the switch and the stored flag must end false.
        ContextUtils.putBoolean(app, "privacyMode", true)

        assertFalse(switchOnPrivacyMode().isChecked)
        assertFalse(ContextUtils.getBoolean(app, "privacyMode", true))
    }

    @Test
    fun privacyModeTurnsBackOffWithoutAFingerprint() {
        fingerprints(enrolled = false)

        // Without an enrolled fingerprint the switch goes back off, the flag ends false and the
        // not-enrolled message is toasted.
        assertFalse(switchOnPrivacyMode().isChecked)
        assertFalse(ContextUtils.getBoolean(app, "privacyMode", false))
        assertEquals(app.getString(R.string.fingerprint_not_enrolled), ShadowToast.getTextOfLatestToast())
    }

    /**
     * An enrolled fingerprint and the stored flag are set before MainActivity starts, so the lock
     * decision sees both. When a Bundle is given, setup(saved) restores from it instead of
     * starting fresh.
     */
    private fun startLocked(saved: Bundle? = null): ActivityController<MainActivity> {
        fingerprints(enrolled = true)
        ContextUtils.putBoolean(app, "privacyMode", true)
        val controller = Robolectric.buildActivity(MainActivity::class.java)
            .let { if (saved == null) it.setup() else it.setup(saved) }
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /**
     * Looks the lock up by its tag; the result is null once the dialog has been dismissed.
     */
    private fun MainActivity.lock() = supportFragmentManager.findFragmentByTag("privacyLock") as FingerprintDialog?

    @Test
    fun theLockShowsAtStartAndAFingerprintOpensIt() {
        val activity = startLocked().get()
        assertTrue(activity.lock()!!.dialog!!.isShowing)

        // The shadow reports success to the authentication callback, and idling lets the dismissal
        // run.
        fingerprintManager().authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(activity.lock())
    }

    @Test
    fun theConfirmedPasswordOpensTheLockAndLeavingStopsTheSensor() {
        // Marking the keyguard secure lets the password option ask for a device credential.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val activity = startLocked().get()

        activity.lock()!!.requireView().requireViewById<View>(R.id.tv_use_password).performClick()
        // The credential screen is started for a result, and RESULT_OK is fed back as if the user
        // had confirmed.
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.lock())

        val restarted = startLocked()
        val second = restarted.get().lock()!!
        // Pausing, stopping and destroying the second activity must cancel the sensor signal that
        // its lock holds.
        restarted.pause().stop().destroy()
        assertTrue(second.cancellationSignal.isCanceled)
    }

    @Test
    fun theLockComesBackAfterTheSystemRestoresTheApp() {
        val saved = Bundle()
        // The state of a locked activity is saved into the bundle, and a new activity is then set
        // up from it.
        startLocked().saveInstanceState(saved)

        val restored = startLocked(saved).get()

        // The restored activity shows its lock again, and a fingerprint still dismisses it.
        assertTrue(restored.lock()!!.dialog!!.isShowing)
        fingerprintManager().authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(restored.lock())
    }
}
