/*
 * Decides whether the activity's window shows a navigation bar. It scans the direct children of
 * the decor view for one whose resource entry name is "navigationBarBackground". It returns false
 * for a null activity, for a decor view that is not a ViewGroup, and when no child matches.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationBarChecker {
    public static final NavigationBarChecker INSTANCE = new NavigationBarChecker();

    public final boolean hasNavigationBar(Activity activity) {
        if (activity != null) {
            View decorView = activity.getWindow().getDecorView();
            ViewGroup view = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
            if (view != null) {
                int childCount = view.getChildCount();
                int index = 0;
                while (index < childCount) {
                    int next = index + 1;
                    view.getChildAt(index).getContext().getPackageName();
                    // Children without an id are skipped, because getResourceEntryName throws
                    // Resources.NotFoundException for NO_ID. Only the first level of children is
                    // searched.
                    if (view.getChildAt(index).getId() != View.NO_ID
                            && Intrinsics.areEqual("navigationBarBackground", activity.getResources().getResourceEntryName(view.getChildAt(index).getId()))) {
                        return true;
                    }
                    index = next;
                }
            }
            return false;
        }
        return false;
    }
}
