package app.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import kotlin.math.MathKt;

public final class ColorUtils {
    public static final ColorUtils instance = new ColorUtils();

    private ColorUtils() {
    }

    public final int opaque(@ColorInt int color) {
        // Forces the alpha byte to 0xFF and keeps RGB, e.g. 0x80123456 becomes 0xFF123456.
        return color | 0xFF000000;
    }

    @ColorInt
    public final int scaleAlpha(@ColorInt int color, @FloatRange(from=0.0, to=1.0) float alphaFactor) {
        // Scales rather than replaces alpha: alpha 200 with factor 0.5 gives 100 before rounding.
        return Color.argb(MathKt.roundToInt(Color.alpha(color) * alphaFactor), Color.red(color), Color.green(color), Color.blue(color));
    }

    @ColorInt
    public final int scaleBrightness(@ColorInt int color, @FloatRange(from=0, to=2.0) float factor) {
        // Scale return color at a factor of X% to make the color
        // brighter or darker
        if (factor == 1.f) {
            return color;
        }
        int alpha = Color.alpha(color);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        // The shifted alpha has empty low 24 bits, so adding acts as OR.
        return ((alpha << 24) + (0xffffff & Color.HSVToColor(hsv)));
    }

    @ColorInt
    public final int darken(@ColorInt int color) {
        return scaleBrightness(color, 0.9f);
    }

    @ColorInt
    public static int setAlpha(@ColorInt int color, @FloatRange(from=0, to=1.0) float alphaFactor) {
        // Replaces alpha instead of scaling it. Truncation turns 0.5 into 127, and out-of-range
        // factors clamp to 0 or 255.
        int a = Math.min(255, Math.max(0, (int) (alphaFactor * 255)));
        return (a << 24) + (color & 0xffffff);
    }

    /**
     * Converts to CIE Lab against the D50 white point, but L is stretched to 0..255 (L 100 becomes
     * 255) while a and b stay in Lab units.
     */
    public final int[] rgbToLab(int r, int g, int b) {
        // Convert RGB values to the range [0, 1]
        float rf = r / 255.0f;
        float gf = g / 255.0f;
        float bf = b / 255.0f;

        // Linearize RGB values
        float rLinearised = (rf <= 0.04045) ? (rf / 12.92f) : (float) Math.pow((rf + 0.055) / 1.055, 2.4);
        float gLinearised = (gf <= 0.04045) ? (gf / 12.92f) : (float) Math.pow((gf + 0.055) / 1.055, 2.4);
        float bLinearised = (bf <= 0.04045) ? (bf / 12.92f) : (float) Math.pow((bf + 0.055) / 1.055, 2.4);

        // Calculate XYZ values based on linear RGB values
        float x = 0.436052025f * rLinearised + 0.385081593f * gLinearised + 0.143087414f * bLinearised;
        float y = 0.222491598f * rLinearised + 0.716886060f * gLinearised + 0.060621486f * bLinearised;
        float z = 0.013929122f * rLinearised + 0.097097002f * gLinearised + 0.714185470f * bLinearised;

        // Divide by the reference white point
        x /= 0.964221f;
        y /= 1.000000f;
        z /= 0.825211f;

        // 0.008856 and 903.3 are the CIE epsilon and kappa joining the cube-root curve to its
        // linear segment near black.
        x = (float) ((x > 0.008856452f) ? Math.pow(x, (1.0 / 3.0f)) : ((903.2963058f * x + 16.0) / 116.0));
        y = (y > 0.008856452f) ? (float) Math.pow(y, (1.0 / 3.0f)) : ((float) ((903.2963058f * y + 16.0) / 116.0));
        z = (float) ((z > 0.008856452f) ? Math.pow(z, (1.0 / 3.0f)) : ((903.2963058f * z + 16.0) / 116));

        // Compute LAB values
        float l = (116.0f * y) - 16.0f;
        float a = 500.0f * (x - y);
        float bb = 200.0f * (y - (float) z);

        return new int[]{(int) (l * 2.55 + 0.5), (int) (a + 0.5), (int) (bb + 0.5)};
    }

    /**
     * Alpha is ignored. Because L is scaled by 2.55, lightness differences weigh more than in
     * plain CIE76.
     */
    public final double colorDistance(int color1, int color2) {
        // Extract RGB components from colors
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);

        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);

        // Convert RGB to LAB color space
        int[] lab1 = rgbToLab(r1, g1, b1);
        int[] lab2 = rgbToLab(r2, g2, b2);

        // Calculate the distance using the CIE76 formula (euclidean distance in LAB space)
        return Math.sqrt(Math.pow(lab2[0] - lab1[0], 2) +
                Math.pow(lab2[1] - lab1[1], 2) +
                Math.pow(lab2[2] - lab1[2], 2));
    }

    public final boolean isDark(@ColorInt int color) {
        // Extract the RGB components of the color
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Calculate the brightness using the formula:
        // brightness = (0.299 * red + 0.587 * green + 0.114 * blue) / 255
        double brightness = (0.299 * red + 0.587 * green + 0.114 * blue) / 255;

        // Calculate the darkness as the complement of brightness
        double darkness = 1 - brightness;

        // Set the darkness threshold
        double darkThreshold = 0.4;

        // Check if the darkness of the color reaches the threshold
        return darkness >= darkThreshold;
    }
}
