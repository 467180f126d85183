package util

import android.hardware.fingerprint.FingerprintManager
import androidx.annotation.RequiresApi

/**
 * The crypto object a fingerprint check runs with. The privacy lock needs only to know that an
 * enrolled fingerprint matched, so it binds no key: null.
 */
@RequiresApi(23)
class CryptoObjectFactory {

    /**
     * With null, authenticate checks the fingerprint without binding any key or cipher.
     */
    fun create(): FingerprintManager.CryptoObject? = null
}
