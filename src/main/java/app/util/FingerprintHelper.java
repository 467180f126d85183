/*
 * Reports fingerprint support through the system FingerprintManager fetched from the application
 * context. isEnrolled checks the API level itself and answers false below API 23 or when the
 * service is missing. isHardwareAvailable does no such check, so callers must test
 * isMarshmallowOrLater first.
 */
package app.util;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import appcontext.AppContextHolder;

public final class FingerprintHelper {
    public static final FingerprintHelper INSTANCE = new FingerprintHelper();

    public final boolean isEnrolled() {
        boolean enrolled;
        if (isMarshmallowOrLater()) {
            Object systemService = AppContextHolder.getAppContext().getSystemService(Context.FINGERPRINT_SERVICE);
            // A missing service gives null here, so the method answers false instead of throwing.
            FingerprintManager fingerprintManager = systemService != null ? (FingerprintManager) systemService : null;
            if (fingerprintManager != null) {
                enrolled = fingerprintManager.hasEnrolledFingerprints();
            }
            else {
                enrolled = false;
            }
        }
        else {
            enrolled = false;
        }
        return enrolled;
    }

    public final boolean isMarshmallowOrLater() {
        // API 23 is Marshmallow, the level that added FingerprintManager.
        return Build.VERSION.SDK_INT >= 23;
    }

    @RequiresApi(23)
    public final boolean isHardwareAvailable() {
        boolean detected = false;
        Object systemService = AppContextHolder.getAppContext().getSystemService(Context.FINGERPRINT_SERVICE);
        // Same null-to-false handling as isEnrolled.
        FingerprintManager fingerprintManager = systemService != null ? (FingerprintManager) systemService : null;
        if (fingerprintManager != null) {
            detected = fingerprintManager.isHardwareDetected();
        }
        return detected;
    }
}
