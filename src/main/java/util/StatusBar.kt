package util

import android.annotation.SuppressLint
import android.content.Context

/**
 * Height of the system status bar in px, 0 when the system does not say.
 */
@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the dimen does not exist.
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
