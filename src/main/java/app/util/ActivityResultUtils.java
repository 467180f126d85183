/*
 * Launches an ActivityResultLauncher with a null input, for contracts that need no argument.
 */
package app.util;

import androidx.activity.result.ActivityResultLauncher;

public final class ActivityResultUtils {
    public static final void launchDefault(ActivityResultLauncher<?> launcher) {
        launcher.launch(null);
    }
}
