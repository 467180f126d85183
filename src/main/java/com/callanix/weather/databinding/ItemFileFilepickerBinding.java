/*
 * Binds a file list item, a LinearLayout root, to its icon and name text. inflate loads the layout
 * unattached, optionally adds it to parent, and calls bind. bind looks up the icon and then the
 * name, and throws naming whichever is missing first.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFileFilepickerBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public ItemFileFilepickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.icon = icon;
        this.nameText = nameText;
    }

    @NonNull
    public static ItemFileFilepickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the item view itself, which becomes the root in bind.
        View root = inflater.inflate(2131492974, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileFilepickerBinding bind(@NonNull View rootView) {
        // If the icon is missing, id still holds the icon's ID. Once the icon is found, id
        // switches to the name's ID before that lookup, so the throw reports the right view.
        int id = 2131296550;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131296550);
        if (icon != null) {
            id = 2131296977;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131296977);
            if (nameText != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new ItemFileFilepickerBinding((LinearLayout) rootView, icon, nameText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
