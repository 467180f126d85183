package app.util;

import android.content.Context;

import q0.ThemeMode;
import w4.Intrinsics;
import x1.ThemeUtils;

public final class ThemeColors {
    public static final ThemeColors INSTANCE = new ThemeColors();

    /**
     * Default-argument bridge. Bit 2 resets theme to Auto and bit 4 resets transparent to false,
     * so mask 6 applies both defaults.
     */
    public static int resolveColorWithDefaults(ThemeColors themeColors, Context context, ThemeMode theme, boolean transparent, int i, Object obj) {
        if ((i & 2) != 0) {
            theme = ThemeMode.Auto;
        }
        if ((i & 4) != 0) {
            transparent = false;
        }
        return themeColors.resolveColor(context, theme, transparent);
    }

    public final int resolveColor(Context context, ThemeMode theme, boolean transparent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(theme, "theme");
        int transparentColor = ColorResources.getColor(context, 2131100171);
        // Transparent wins over any theme.
        if (transparent) {
            return transparentColor;
        }
        // Auto and any other mode keep the theme color. Only Dark and Light replace it with a
        // fixed resource.
        int color = ThemeUtils.getThemeColor(context);
        switch (theme) {
            case Dark:
                color = ColorResources.getColor(context, 2131100095);
                break;
            case Light:
                color = ColorResources.getColor(context, 2131099847);
                break;
            default:
                break;
        }
        return color;
    }
}
