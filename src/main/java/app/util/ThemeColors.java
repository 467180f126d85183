/*
 * Resolves UI colors from the current theme, saved preferences and color resources. resolveColor
 * picks a tint: the primary text color when transparent, fixed tints for the Dark and Light modes,
 * and otherwise the theme primary color. That primary color prefers a stored PRIMARY_COLOR
 * preference over the theme's colorPrimary attribute. All attribute lookups go through
 * resolveAttrColor.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.callanix.weather.R;
import com.callanix.weather.help.ThemeConfig;

import kotlin.jvm.internal.Intrinsics;
import theme.ThemeMode;

public final class ThemeColors {
    public static final ThemeColors INSTANCE = new ThemeColors();

    /**
     * Default-argument bridge: mask bit 2 sets theme to Auto and bit 4 sets transparent to false,
     * so mask 6 gives resolveColor(context, Auto, false).
     */
    public static int resolveColorWithDefaults(ThemeColors themeColors, Context context, ThemeMode theme, boolean transparent, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            theme = ThemeMode.Auto;
        }
        if ((mask & 4) != 0) {
            transparent = false;
        }
        return themeColors.resolveColor(context, theme, transparent);
    }

    public final int resolveColor(Context context, ThemeMode theme, boolean transparent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(theme, "theme");
        int transparentColor = ContextUtils.getColor(context, R.color.primary_text);
        if (transparent) {
            return transparentColor;
        }
        // The theme color is computed first but kept only for modes other than Dark and Light;
        // Light, for example, returns menu_tint_light whatever the stored preference is.
        int color = getThemeColor(context);
        switch (theme) {
            case Dark:
                color = ContextUtils.getColor(context, R.color.menu_tint_dark);
                break;
            case Light:
                color = ContextUtils.getColor(context, R.color.menu_tint_light);
                break;
            default:
                break;
        }
        return color;
    }

    public static int getThemeColor(Context context) {
        // A value of 0 means no preference, so a stored color equal to 0 also falls back to
        // colorPrimary.
        int color = ContextUtils.getInt(context, ThemeConfig.PRIMARY_COLOR, 0);
        return color != 0 ? color : resolveAttrColor(context, R.attr.colorPrimary);
    }

    public static int accentColor(Context context) {
        return resolveAttrColor(context, R.attr.colorAccent);
    }

    public static int getBackgroundColor(Context context) {
        return resolveAttrColor(context, android.R.attr.colorBackground);
    }

    public static int getTintColor(Context context) {
        return resolveAttrColor(context, android.R.attr.textColorPrimary);
    }

    public static int getIconColor(Context context) {
        return ContextUtils.getColor(context, R.color.primary_text);
    }

    private static int resolveAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // When the attribute points to a color resource, resourceId is nonzero and the color is
        // loaded from that resource; otherwise data holds the literal color. An attribute the
        // theme does not define leaves value zeroed, so 0 is returned.
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }
}
