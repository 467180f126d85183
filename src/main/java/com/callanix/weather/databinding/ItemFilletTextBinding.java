/*
 * Binds an item layout whose root is itself a TextView and has no children to look up. bind checks
 * the view for null and passes it as both constructor arguments, so titleText and subtitleText
 * refer to the same TextView. getRoot returns titleText.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ItemFilletTextBinding implements ViewBinding {
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.titleText;
    }

    public ItemFilletTextBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
        this.titleText = rootView;
        this.subtitleText = titleText;
    }

    @NonNull
    public static ItemFilletTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the TextView itself, which bind then wraps.
        View root = inflater.inflate(2131492975, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilletTextBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is "rootView", before
        // any cast. A root that is not a TextView fails on the next line with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemFilletTextBinding((TextView) rootView, (TextView) rootView);
    }
}
