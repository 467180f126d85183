/*
 * Loads an image file at reduced size in two passes over one FileInputStream's descriptor. The
 * first pass reads only the bounds, calculateInSampleSize turns them into a whole-number divisor,
 * and the second pass decodes the pixels. The stream is closed on both the success and failure
 * paths.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoader {
    public static final BitmapLoader instance = new BitmapLoader();

    private BitmapLoader() {
    }

    /**
     * Takes the ceiling of each ratio between the image size and the requested size and returns
     * the larger one, or 1 when neither exceeds 1. A null request yields -1 and drops out of the
     * comparison. For example, a 4000x3000 image with 1000x1000 requested gives 4 and 3, so 4;
     * with 1000x1000 requested, an 800x600 image gives 1.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, final Integer reqWidth, final Integer reqHeight) {
        final int widthRatio = reqWidth == null ? -1 : (int) Math.ceil(options.outWidth / (float)reqWidth);
        final int heightRatio = reqHeight == null ? -1 : (int) Math.ceil(options.outHeight / (float) reqHeight);

        if (widthRatio > 1 && heightRatio > 1) {
            return Math.max(widthRatio, heightRatio);
        } else if (widthRatio > 1) {
            return widthRatio;
        } else if (heightRatio > 1) {
            return heightRatio;
        } else {
            return 1;
        }
    }

    public final Bitmap decodeSampledBitmap(String path, int reqWidth, Integer reqHeight) throws IOException {
        Intrinsics.checkNotNullParameter(path, "path");
        FileInputStream stream = new FileInputStream(path);
        final Bitmap bitmap;
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag set, the decode only fills outWidth and outHeight, which
            // calculateInSampleSize reads.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(stream.getFD(), null, options);
            // Calculate inSampleSize
            options.inSampleSize = instance.calculateInSampleSize(options, reqWidth, reqHeight);
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFileDescriptor(stream.getFD(), null, options);
        } catch (Throwable e) {
            // closeFinally closes the stream, attaching any close failure to e, before the
            // rethrow.
            CloseableKt.closeFinally(stream, e);
            throw e;
        }
        CloseableKt.closeFinally(stream, null);
        return bitmap;
    }
}
