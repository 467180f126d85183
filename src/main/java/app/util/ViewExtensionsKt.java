/*
 * View and Context helpers: visibility toggles, autofill exclusion, hiding the soft keyboard, a
 * long value stored in a view tag, and finding the hosting AppCompatActivity by unwrapping context
 * wrappers. getActivity relies on findActivity, and getLongTag and setLongTag share one tag key.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import appcontext.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static final void disableAutofill(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // setImportantForAutofill exists only from API 26. This value excludes both this view and
        // its descendants from autofill.
        if (Build.VERSION.SDK_INT >= 26) {
            view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    public static final AppCompatActivity findActivity(Context context) {
        // Unwraps both the AppCompat and the platform ContextThemeWrapper until it reaches an
        // AppCompatActivity. Any other context, including a null one, ends the search with null.
        while (!(context instanceof AppCompatActivity)) {
            if (context instanceof ContextThemeWrapper) {
                context = ((ContextThemeWrapper) context).getBaseContext();
            } else if (context instanceof android.view.ContextThemeWrapper) {
                context = ((android.view.ContextThemeWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return (AppCompatActivity) context;
    }

    public static final <T extends View> long getLongTag(T view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Uses the same key as setLongTag. An absent tag or a tag that is not a Long reads as 0,
        // so a stored 0 cannot be told apart from no tag.
        Object tag = view.getTag(1766613352);
        Long value = tag instanceof Long ? (Long) tag : null;
        return value == null ? 0L : value.longValue();
    }

    public static final void hide(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The check skips a redundant set when the view is already gone.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public static final Boolean hideKeyboard(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The service comes from the application context. The method returns null, not false, when
        // that service is unavailable.
        Object systemService = AppContextHolder.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager inputMethodManager = null;
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        }
        if (inputMethodManager != null) {
            // Flags 0 asks for the keyboard to be hidden without conditions; the result is the
            // manager's boolean for that request.
            return Boolean.valueOf(inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0));
        }
        return null;
    }

    public static final <T extends View> void setLongTag(T view, long value) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(1766613352, Long.valueOf(value));
    }

    public static final void show(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Same skip of a redundant set as in hide.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static final AppCompatActivity getActivity(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Returns null when the view's context chain does not lead to an AppCompatActivity.
        return ViewExtensionsKt.findActivity(view.getContext());
    }
}
