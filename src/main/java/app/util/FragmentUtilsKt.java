/*
 * Fragment helpers that take the fragment's context and pass it to ContextUtils to read a color or
 * to read and write the SharedPreferences that ContextUtils returns, plus an activity launcher.
 * Every method calls requireContext, so each one throws IllegalStateException when the fragment is
 * detached. Writes use apply, which updates the in-memory values at once and saves them to disk in
 * the background.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentUtilsKt {
    public static final int getColor(Fragment fragment, @ColorRes int colorRes) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        return ContextUtils.getColor(context, colorRes);
    }

    /**
     * Returns defaultValue when the key is absent from the preferences given by
     * ContextUtils.getPreferences.
     */
    public static final int getIntPref(Fragment fragment, String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        return ContextUtils.getPreferences(context).getInt(key, defaultValue);
    }

    public static final String getStringPref(Fragment fragment, String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        SharedPreferences preferences = ContextUtils.getPreferences(context);
        // getString returns defaultValue, possibly null, when the key is absent, and throws
        // ClassCastException when the key holds a value that is not a string.
        return preferences.getString(key, defaultValue);
    }

    /**
     * Default-argument bridge: bit 2 of mask marks defaultValue as omitted and replaces it with
     * null. For example, mask 2 with an absent key returns null.
     */
    public static String getStringPref$default(Fragment fragment, String key, String defaultValue, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            defaultValue = null;
        }
        return getStringPref(fragment, key, defaultValue);
    }

    public static final void putStringPref(Fragment fragment, String key, String value) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        SharedPreferences preferences = ContextUtils.getPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putString(key, value);
        // apply does not report failure; use commit instead if the caller needs to know whether
        // the write reached disk.
        edit.apply();
    }

    public static final void removePref(Fragment fragment, String key) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        SharedPreferences preferences = ContextUtils.getPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.remove(key);
        // Removing a key that is absent leaves the preferences unchanged.
        edit.apply();
    }

    public static final <T extends Activity> void startActivity(Fragment fragment, Function1<? super Intent, Unit> configIntent) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(configIntent, "configIntent");
        Context context = fragment.requireContext();
        Intrinsics.reifiedOperationMarker(4, "T");
        Intent intent = new Intent(context, Activity.class);
        // configIntent runs before the start, so extras and flags it sets are part of the launched
        // intent.
        configIntent.invoke(intent);
        fragment.startActivity(intent);
    }
}
