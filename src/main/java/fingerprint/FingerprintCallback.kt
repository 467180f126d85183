/*
 * Adapts the platform fingerprint callback to a plain lambda by overriding only the success event.
 */
package fingerprint

import android.hardware.fingerprint.FingerprintManager
import androidx.annotation.RequiresApi

/**
 * Runs onSucceeded once a fingerprint matches.
 */
@RequiresApi(23)
class FingerprintCallback(private val onSucceeded: () -> Unit) : FingerprintManager.AuthenticationCallback() {

    /**
     * The result and its crypto object are ignored.
     */
    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        onSucceeded()
    }
}
