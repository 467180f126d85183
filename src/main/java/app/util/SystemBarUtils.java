/*
 * Helpers for an Activity's system bars and its screen size in pixels. Sizes come from
 * WindowMetrics from API 30 on and from the Display below that. The bar helpers set both the
 * WindowInsetsController appearance and the legacy view flags. setStatusBarColor picks the bar
 * color and then sets the icon appearance through setLightStatusBar.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.ColorInt;

import com.callanix.weather.R;

public final class SystemBarUtils {
    public static final int getNavigationBarHeight(Activity activity) {
        int navigationBarHeight = 0;
        // not all devices have a navigation bar
        NavigationBarChecker checker = NavigationBarChecker.INSTANCE;
        boolean hasNavigationBar = checker.hasNavigationBar(activity);
        // Without a bar, the height stays 0. Otherwise it is the platform's navigation_bar_height
        // dimension, converted to pixels by getDimensionPixelSize.
        if (hasNavigationBar) {
            int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    public static final DisplayMetrics getScreenMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            // Gets all excluding insets
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            // Because visibility is ignored, the bars are subtracted even while hidden, so the
            // result does not change as the bars show or hide.
            Insets insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
            );
            int insetsWidth = insets.right + insets.left;
            int insetsHeight = insets.top + insets.bottom;

            // Legacy size that Display#getSize reports
            Rect bounds = windowMetrics.getBounds();
            metrics.widthPixels = bounds.width() - insetsWidth;
            // For example, bounds of 1080x2400 with insets of top 80 and bottom 48 give 1080x2272.
            // On this path only widthPixels and heightPixels are set.
            metrics.heightPixels = bounds.height() - insetsHeight;
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    public static final void enableImmersiveMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.getWindow().setDecorFitsSystemWindows(true);
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // A color set through setStatusBarColor takes effect only with this flag on and the
        // translucent flags cleared, which the previous call does.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static final void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = activity.getWindow().getInsetsController();
            if (insetsController != null) {
                if (light) {
                    // The mask limits the change to the light-status bit, so other appearance bits
                    // survive. A value of 0 clears that bit.
                    insetsController.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    insetsController.setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
            }
        }
        // This legacy path also runs on API 30 and later, so both mechanisms end up in the same
        // state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (light) {
                // A light status bar means dark icons. OR sets only this bit and AND NOT clears
                // only this bit, so other visibility flags are left alone.
                decorView.setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    public static final void setStatusBarColor(Activity activity, @ColorInt int color, boolean forceBright, boolean adaptive) {
        // Icon contrast is decided from the passed color, even when the bar is painted transparent
        // or with the adaptive resource color instead.
        boolean isDark = ColorUtils.instance.isDark(color);
        if (adaptive) {
            if (forceBright) {
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                activity.getWindow().setStatusBarColor(ContextUtils.getColor(activity, R.color.status_bar_adaptive));
            }
        } else {
            activity.getWindow().setStatusBarColor(color);
        }

        // If isDark reports true, the light-status bit is cleared and the icons stay light.
        // Otherwise the bit is set for dark icons.
        setLightStatusBar(activity, !isDark);
    }
}
