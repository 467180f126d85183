/*
 * Binds a city list item whose root is an AccentCardView to two ATEImageView icons, a name text
 * and a time text. inflate loads the layout unattached, adds it to parent only when asked, and
 * calls bind. bind casts the root first and then looks up the four children in order, throwing
 * with the name of the first one missing.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.lib.theme.ATEImageView;
import com.callanix.weather.ui.widget.AccentCardView;
import com.callanix.weather.ui.widget.text.AccentTextView;

public final class ItemCityListBinding implements ViewBinding {
    @NonNull
    public final AccentCardView card;
    @NonNull
    public final AccentCardView rootView;
    @NonNull
    public final ATEImageView icon;
    @NonNull
    public final ATEImageView secondIcon;
    @NonNull
    public final AccentTextView nameText;
    @NonNull
    public final TextView timeText;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public AccentCardView getRoot() {
        return this.rootView;
    }

    public ItemCityListBinding(@NonNull AccentCardView rootView, @NonNull AccentCardView card, @NonNull ATEImageView icon, @NonNull ATEImageView secondIcon, @NonNull AccentTextView nameText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
        this.secondIcon = secondIcon;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @NonNull
    public static ItemCityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the item view itself, which is the root bind expects.
        View root = inflater.inflate(2131492971, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCityListBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of the wrong type fails with
        // ClassCastException before any child ID is checked.
        AccentCardView card = (AccentCardView) rootView;
        // id holds the ID currently being checked, so the throw below reports exactly the lookup
        // that returned null.
        int id = 2131296583;
        ATEImageView dayweatherDate = (ATEImageView) ViewBindings.findChildViewById(rootView, 2131296583);
        if (dayweatherDate != null) {
            id = 2131296586;
            ATEImageView dayweatherImg = (ATEImageView) ViewBindings.findChildViewById(rootView, 2131296586);
            if (dayweatherImg != null) {
                id = 2131297091;
                AccentTextView nameText = (AccentTextView) ViewBindings.findChildViewById(rootView, 2131297091);
                if (nameText != null) {
                    id = 2131297102;
                    TextView time = (TextView) ViewBindings.findChildViewById(rootView, 2131297102);
                    if (time != null) {
                        // The root fills both rootView and card. The first image found becomes
                        // icon and the second becomes secondIcon, so their order in this call sets
                        // which field holds which view.
                        return new ItemCityListBinding(card, card, dayweatherDate, dayweatherImg, nameText, time);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
