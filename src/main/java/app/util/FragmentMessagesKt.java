/*
 * Fragment shortcuts that send a toast or a message through ContextUtils, using the fragment's
 * host activity as the context.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentMessagesKt {
    public static final void showToast(Fragment fragment, int messageRes) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // requireActivity throws IllegalStateException when the fragment is not attached, so these
        // calls work only while it is attached.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ContextUtils.showToast(activity, messageRes);
    }

    public static final void showMessage(Fragment fragment, CharSequence message) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ContextUtils.showMessage(activity, message);
    }
}
