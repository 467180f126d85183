/*
 * Loads a drawable resource, which must be a BitmapDrawable or the cast fails, and returns its
 * bitmap resized to exactly w by h pixels with filtering.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable

class BitmapScaler {
    companion object {
        fun createScaledBitmap(context: Context, resId: Int, w: Float, h: Float): Bitmap {
            val drawable = context.resources.getDrawable(resId)
            val drawableBmp = drawable as BitmapDrawable
            val matrix = Matrix()
            val src = drawableBmp.bitmap
            // Each factor maps one side to its target, e.g. width 200 to w 100 gives 0.5.
            matrix.postScale(w / src.width, h / src.height)
            return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
        }
    }
}
