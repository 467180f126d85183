/*
 * Binds a LinearLayout list item to an icon, a toggle switch and two text views. inflate loads the
 * layout unattached, optionally adds it to parent, and calls bind. bind finds the four children by
 * ID in order and throws naming the first missing one. It casts the root only after all four are
 * found.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.lib.theme.ATESwitch;

public final class ItemDevicesBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ATESwitch toggle;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parameter order (icon, toggle, nameText, statusText) differs from the field declaration
     * order. Fields are assigned by name, and bind passes its values in this parameter order.
     */
    public ItemDevicesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon, @NonNull ATESwitch toggle, @NonNull TextView nameText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.icon = icon;
        this.toggle = toggle;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @NonNull
    public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the item view itself, the root bind expects.
        View root = inflater.inflate(2131492973, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevicesBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so the throw names exactly the view
        // that was not found.
        int id = 2131296574;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296574);
        if (icon != null) {
            id = 2131296941;
            ATESwitch toggle = (ATESwitch) ViewBindings.findChildViewById(rootView, 2131296941);
            if (toggle != null) {
                id = 2131297042;
                // nameText and statusText are both TextViews from separate IDs. Exchanging the two
                // IDs would still bind but would swap what each field shows.
                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131297042);
                if (nameText != null) {
                    id = 2131297091;
                    TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, 2131297091);
                    if (statusText != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException
                        // after all children were found.
                        return new ItemDevicesBinding((LinearLayout) rootView, icon, toggle, nameText, statusText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
