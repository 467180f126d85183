package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;

import drawable.IconTinter;
import e5.u_2;
import theme.ThemeMode;
import w4.l_2;

public final class MenuUtils {
    /**
     * Reflection is used because setOptionalIconsVisible and getNonActionItems are not on the Menu
     * interface. Menus whose simple class name does not match MenuBuilder are left untouched.
     */
    public static final void tintMenuIcons(final Menu $this$tintMenuIcons, final Context context) {
        l_2.e($this$tintMenuIcons, "<this>");
        l_2.e(context, "context");

        if (u_2.q($this$tintMenuIcons.getClass().getSimpleName(), "MenuBuilder", true)) {
            final int iconColor = ContextUtils.getColor(context, 2131100171);

            try {
                final Method m = $this$tintMenuIcons.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible",
                        Boolean.TYPE
                );
                l_2.d(m, "this.javaClass.getDeclar\u2026, java.lang.Boolean.TYPE)");
                m.setAccessible(true);
                m.invoke($this$tintMenuIcons, Boolean.TRUE);


                final Method d = $this$tintMenuIcons.getClass().getDeclaredMethod(
                        "getNonActionItems"
                );
                l_2.d(d, "this.javaClass.getDeclar\u2026thod(\"getNonActionItems\")");
                Object items = d.invoke($this$tintMenuIcons);
                // Only non-action items, the overflow entries, are tinted here; action-bar icons
                // keep their color.
                if (items instanceof ArrayList<?>) {
                    for (Object item : ((ArrayList) items)) {
                        if (item instanceof MenuItem) {
                            final MenuItem menuItem = (MenuItem) item;
                            final Drawable icon = menuItem.getIcon();
                            IconTinter.tint$default(IconTinter.INSTANCE, icon, iconColor, null, 4, null);
                        }
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public static final Menu applyMenuTheme(final Menu $this$applyMenuTheme, final Context context, final ThemeMode theme) {
        l_2.e($this$applyMenuTheme, "<this>");
        l_2.e(context, "context");
        l_2.e(theme, "theme");

        // Unlike tintMenuIcons, this calls the MenuBuilder API directly, hence the suppressed lint
        // check.
        if ($this$applyMenuTheme instanceof MenuBuilder) {
            ((MenuBuilder) $this$applyMenuTheme).setOptionalIconsVisible(true);
        }

        final int iconColor = ContextUtils.getColor(context, 2131100171);
        final int color = ThemeColors.resolveColor$default(ThemeColors.INSTANCE, context, theme, false, 4, null);
        int index = 0;
        for (int m = $this$applyMenuTheme.size(); index < m; index++) {
            MenuItem item = $this$applyMenuTheme.getItem(index);
            l_2.d(item, "getItem(index)");
            // Every item must be a MenuItemImpl, or this cast throws ClassCastException.
            final MenuItemImpl menuItem = (MenuItemImpl) item;
            final Drawable icon = menuItem.getIcon();

            // Items in the overflow menu use the fixed icon color, the others the theme color
            final int targetColor =  menuItem.requiresOverflow() ? iconColor : color;
            IconTinter.tint$default(IconTinter.INSTANCE, icon, targetColor, null, 4, null);
        }
        return $this$applyMenuTheme;
    }

    /**
     * Bit 2 of mask marks an omitted theme, which becomes ThemeMode.Auto.
     */
    public static Menu applyMenuTheme$default(Menu $this$applyMenuTheme, Context context, ThemeMode theme, int mask, Object ignored) {
        return applyMenuTheme($this$applyMenuTheme, context, (mask & 2) != 0 ? ThemeMode.Auto : theme);
    }
}
