/*
 * Binds a LinearLayout item that holds a card, a content layout, two switches and four text views.
 * inflate loads the layout without attaching it, adds it to parent only when asked, and passes it
 * to bind. bind runs eight nested lookups by resource ID and throws naming the first one missing.
 * It casts the root to LinearLayout only after all eight succeed, so a wrong root type fails last.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.lib.theme.ATESwitch;
import com.callanix.weather.ui.widget.AccentCardView;
import com.callanix.weather.ui.widget.text.AccentTextView;

public final class ItemCtimeBinding implements ViewBinding {
    /**
     * Found by ID inside the root rather than being the root itself.
     */
    @NonNull
    public final AccentCardView card;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ATESwitch enableSwitch;
    @NonNull
    public final ATESwitch alarmSwitch;
    @NonNull
    public final AccentTextView titleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView repeatText;
    @NonNull
    public final TextView summaryText;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Stores the nine views exactly as given, with no checks. bind passes the arguments in this
     * same order.
     */
    public ItemCtimeBinding(
            @NonNull LinearLayout rootView,
            @NonNull AccentCardView card,
            @NonNull LinearLayout contentLayout,
            @NonNull ATESwitch enableSwitch,
            @NonNull ATESwitch alarmSwitch,
            @NonNull AccentTextView titleText,
            @NonNull TextView timeText,
            @NonNull TextView repeatText,
            @NonNull TextView summaryText
    ) {
        this.rootView = rootView;
        this.card = card;
        this.contentLayout = contentLayout;
        this.enableSwitch = enableSwitch;
        this.alarmSwitch = alarmSwitch;
        this.titleText = titleText;
        this.timeText = timeText;
        this.repeatText = repeatText;
        this.summaryText = summaryText;
    }

    @NonNull
    public static ItemCtimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the item view itself, which bind then uses as its root.
        View root = inflater.inflate(2131492972, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCtimeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when control reaches the throw it names the
        // first missing view. For example, if the card and content layout exist but the first
        // switch does not, the message names the first switch's ID.
        int id = 2131296372;
        AccentCardView card = (AccentCardView) ViewBindings.findChildViewById(rootView, 2131296372);
        if (card != null) {
            id = 2131296642;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296642);
            if (contentLayout != null) {
                id = 2131296941;
                // The two switches are both ATESwitch and have separate lookups. Swapping their
                // IDs or their constructor arguments would compile and run but bind each field to
                // the other switch.
                ATESwitch enableSwitch = (ATESwitch) ViewBindings.findChildViewById(rootView, 2131296941);
                if (enableSwitch != null) {
                    id = 2131296942;
                    ATESwitch alarmSwitch = (ATESwitch) ViewBindings.findChildViewById(rootView, 2131296942);
                    if (alarmSwitch != null) {
                        id = 2131297067;
                        AccentTextView titleText = (AccentTextView) ViewBindings.findChildViewById(rootView, 2131297067);
                        if (titleText != null) {
                            id = 2131297104;
                            // The time, repeat and summary texts are all plain TextViews, so a
                            // mix-up among their IDs or argument positions would go unnoticed at
                            // bind time.
                            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, 2131297104);
                            if (timeText != null) {
                                id = 2131297124;
                                TextView repeatText = (TextView) ViewBindings.findChildViewById(rootView, 2131297124);
                                if (repeatText != null) {
                                    id = 2131297142;
                                    TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, 2131297142);
                                    if (summaryText != null) {
                                        // The root must be a LinearLayout. This cast runs only
                                        // after every child was found, so a wrong root type fails
                                        // here and not earlier.
                                        return new ItemCtimeBinding(
                                                (LinearLayout) rootView,
                                                card,
                                                contentLayout,
                                                enableSwitch,
                                                alarmSwitch,
                                                titleText,
                                                timeText,
                                                repeatText,
                                                summaryText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a null lookup. The resource name of the stored id is appended to the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
