/*
 * Tints menu icons in two ways. tintMenuIcons works by reflection on a menu whose class is named
 * MenuBuilder. It makes optional icons visible, fetches the non-action items and tints each icon
 * with the primary_text color. applyMenuTheme uses MenuBuilder and MenuItemImpl directly and tints
 * every item. Overflow items get primary_text, and the rest get a color from ThemeColors for the
 * given theme. The $default variant supplies ThemeMode.Auto when the theme is omitted.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.callanix.weather.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

import android.graphics.PorterDuff;

import drawable.IconTinter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import theme.ThemeMode;

public final class MenuUtils {
    public static final void tintMenuIcons(final Menu menu, final Context context) {
        Intrinsics.checkNotNullParameter(menu, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");

        // Compares only the simple class name, ignoring case, so a subclass with another name is
        // skipped and no icon is tinted.
        if (StringsKt.equals(menu.getClass().getSimpleName(), "MenuBuilder", true)) {
            final int iconColor = ContextUtils.getColor(context, R.color.primary_text);

            try {
                // getDeclaredMethod searches only the menu's own class, not its superclasses. If
                // the method is missing there, the exception lands in the catch and nothing is
                // tinted.
                final Method setIconsVisible = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible",
                        Boolean.TYPE
                );
                Intrinsics.checkNotNullExpressionValue(setIconsVisible, "this.javaClass.getDeclar\u2026, java.lang.Boolean.TYPE)");
                setIconsVisible.setAccessible(true);
                setIconsVisible.invoke(menu, Boolean.TRUE);


                final Method getNonActionItems = menu.getClass().getDeclaredMethod(
                        "getNonActionItems"
                );
                Intrinsics.checkNotNullExpressionValue(getNonActionItems, "this.javaClass.getDeclar\u2026thod(\"getNonActionItems\")");
                // Only items the menu reports as non-action are tinted here; action-bar items keep
                // their icons.
                Object items = getNonActionItems.invoke(menu);
                // A result that isn't an ArrayList, and elements that aren't MenuItem, are skipped
                // without error.
                if (items instanceof ArrayList<?>) {
                    for (Object item : ((ArrayList) items)) {
                        if (item instanceof MenuItem) {
                            final MenuItem menuItem = (MenuItem) item;
                            final Drawable icon = menuItem.getIcon();
                            IconTinter.INSTANCE.tint(icon, iconColor, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public static final Menu applyMenuTheme(final Menu menu, final Context context, final ThemeMode theme) {
        Intrinsics.checkNotNullParameter(menu, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(theme, "theme");

        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }

        final int iconColor = ContextUtils.getColor(context, R.color.primary_text);
        // Resolved once before the loop, so every non-overflow item shares this color.
        final int color = ThemeColors.INSTANCE.resolveColor(context, theme, false);
        int index = 0;
        for (int m = menu.size(); index < m; index++) {
            MenuItem item = menu.getItem(index);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(index)");
            // The cast requires every item to be a MenuItemImpl; any other MenuItem type throws
            // ClassCastException to the caller.
            final MenuItemImpl menuItem = (MenuItemImpl) item;
            final Drawable icon = menuItem.getIcon();

            // Items in the overflow menu use the fixed icon color, the others the theme color
            final int targetColor =  menuItem.requiresOverflow() ? iconColor : color;
            IconTinter.INSTANCE.tint(icon, targetColor, PorterDuff.Mode.SRC_ATOP);
        }
        return menu;
    }

    /**
     * The mask's bit 1 (value 2, the second parameter after the receiver) marks an omitted
     * theme, which becomes ThemeMode.Auto.
     */
    public static Menu applyMenuTheme$default(Menu menu, Context context, ThemeMode theme, int mask, Object ignored) {
        return applyMenuTheme(menu, context, (mask & 2) != 0 ? ThemeMode.Auto : theme);
    }
}
