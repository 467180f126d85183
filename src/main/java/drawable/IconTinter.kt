/*
 * Sets a PorterDuff color filter on a drawable after mutate(), so its state is unshared; a null
 * drawable does nothing.
 */
package drawable

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

object IconTinter {
    fun tint(drawable: Drawable?, color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP) {
        drawable?.mutate()?.colorFilter = PorterDuffColorFilter(color, mode)
    }
}
