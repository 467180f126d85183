/*
 * Converts dp to pixels with the system display density, adding 0.5 to round to the nearest pixel.
 */
package app.util

import android.content.res.Resources

object DimenUtil {
    @JvmStatic
    fun dp(value: Int): Int = dpToPx(value)

    @JvmStatic
    fun dpToPx(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
