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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PrivacyModeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun fingerprintManager(): ShadowFingerprintManager =
        Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager)

    private fun fingerprints(enrolled: Boolean) {
        fingerprintManager().setIsHardwareDetected(true)
        fingerprintManager().setHasEnrolledFingerprints(enrolled)
    }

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

        assertTrue(switchOnPrivacyMode().isChecked)
        assertEquals(app.getString(R.string.privacy_mode_on), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyModeGoesOffWithNoLockScreenToConfirm() {
        fingerprints(enrolled = true)
        ContextUtils.putBoolean(app, "privacyMode", true)

        assertFalse(switchOnPrivacyMode().isChecked)
        assertFalse(ContextUtils.getBoolean(app, "privacyMode", true))
    }

    @Test
    fun privacyModeTurnsBackOffWithoutAFingerprint() {
        fingerprints(enrolled = false)

        assertFalse(switchOnPrivacyMode().isChecked)
        assertFalse(ContextUtils.getBoolean(app, "privacyMode", false))
        assertEquals(app.getString(R.string.fingerprint_not_enrolled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLockShowsAtStartAndAFingerprintOpensIt() {
        fingerprints(enrolled = true)
        ContextUtils.putBoolean(app, "privacyMode", true)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val lock = activity.supportFragmentManager.findFragmentByTag("privacyLock") as FingerprintDialog
        assertTrue(lock.dialog!!.isShowing)

        fingerprintManager().authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(activity.supportFragmentManager.findFragmentByTag("privacyLock"))
    }

    @Test
    fun theConfirmedPasswordOpensTheLockAndLeavingStopsTheSensor() {
        fingerprints(enrolled = true)
        ContextUtils.putBoolean(app, "privacyMode", true)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val lock = activity.supportFragmentManager.findFragmentByTag("privacyLock") as FingerprintDialog

        lock.requireView().requireViewById<View>(R.id.tv_use_password).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("privacyLock"))

        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val second = restarted.get().supportFragmentManager.findFragmentByTag("privacyLock") as FingerprintDialog
        restarted.pause().stop().destroy()
        assertTrue(second.cancellationSignal.isCanceled)
    }

    @Test
    fun theLockComesBackAfterTheSystemRestoresTheApp() {
        fingerprints(enrolled = true)
        ContextUtils.putBoolean(app, "privacyMode", true)
        val saved = Bundle()
        Robolectric.buildActivity(MainActivity::class.java).setup().saveInstanceState(saved)

        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(saved).get()
        shadowOf(Looper.getMainLooper()).idle()

        val lock = restored.supportFragmentManager.findFragmentByTag("privacyLock") as FingerprintDialog
        assertTrue(lock.dialog!!.isShowing)
        fingerprintManager().authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(restored.supportFragmentManager.findFragmentByTag("privacyLock"))
    }
}
