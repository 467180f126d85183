package screen

import android.content.Context

/**
 * Screen adaptation hook run at start and on configuration changes; the app uses the system's
 * own density, so there is nothing to adapt.
 */
object ScreenHelper {
    /**
     * Empty body: calling it leaves the context and its resources unchanged.
     */
    fun adapt(context: Context) {}
}
