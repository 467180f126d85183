/*
 * Maps a warning-level name, in English or Chinese, to a pair of background drawable and text
 * color. Each call loads the drawable and color afresh from the context's resources.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.callanix.weather.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class LevelIconProvider {
    public static final String tag = "CommonUtils";
    public static final LevelIconProvider instance = new LevelIconProvider();

    private LevelIconProvider() {
    }

    /**
     * Matching is exact and case-sensitive, so "yellow" or " Yellow" falls through to the default.
     * A null level fails the not-null check before the switch.
     */
    public final Pair<Drawable, Integer> getLevelIcon(final Context context, final String level) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(level, "level");
        Resources res = context.getResources();
        // Label background and text color for the warning level
        switch (level) {
            // Each English name shares a case with its Chinese name, so either spelling gives the
            // same pair.
            case "White":
            case "白色": {
                Drawable drawable = res.getDrawable(R.drawable.bg_level_white);
                // White is the one level paired with black text; every other case, including the
                // default, uses white.
                final int textColor = context.getResources().getColor(R.color.black);
                return TuplesKt.to(drawable, textColor);
            }
            case "Yellow":
            case "黄色": {
                Drawable drawable = res.getDrawable(R.drawable.bg_level_yellow);
                int textColor = context.getResources().getColor(R.color.white);
                return TuplesKt.to(drawable, textColor);
            }
            case "Orange":
            case "橙色": {
                Drawable drawable = res.getDrawable(R.drawable.bg_level_orange);
                int textColor = context.getResources().getColor(R.color.white);
                return TuplesKt.to(drawable, textColor);
            }
            case "Red":
            case "红色": {
                Drawable drawable = res.getDrawable(R.drawable.bg_level_red);
                int textColor = context.getResources().getColor(R.color.white);
                return TuplesKt.to(drawable, textColor);
            }
            // Any other string gets the default background instead of an exception.
            default: {
                Drawable drawable = res.getDrawable(R.drawable.bg_level_default);
                int textColor = context.getResources().getColor(R.color.white);
                return TuplesKt.to(drawable, textColor);
            }
        }
    }
}
