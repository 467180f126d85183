/*
 * Binds a LinearLayout holding two AccentStrokeTextView labels, an ATECheckBox and an
 * AppCompatImageView icon. inflate builds the layout from R.layout.view_select_action_bar and
 * hands its root to bind. bind finds the four children by id and either returns a complete binding
 * or throws, naming the first missing id.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;
import com.callanix.weather.ui.theme.view.ATECheckBox;
import com.callanix.weather.ui.widget.text.AccentStrokeTextView;

public final class ViewSelectActionBarBinding implements ViewBinding {
    @NonNull
    public final AccentStrokeTextView accentText1;
    @NonNull
    public final AccentStrokeTextView accentText2;
    @NonNull
    public final ATECheckBox checkBox;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final LinearLayout rootView;

    public ViewSelectActionBarBinding(@NonNull LinearLayout rootView, @NonNull AccentStrokeTextView accentText1, @NonNull AccentStrokeTextView accentText2, @NonNull ATECheckBox checkBox, @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.accentText1 = accentText1;
        this.accentText2 = accentText2;
        this.checkBox = checkBox;
        this.icon = icon;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewSelectActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout parameters, then adds the
        // root itself when asked; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_select_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelectActionBarBinding bind(@NonNull View rootView) {
        // Checks accent_text1, accent_text2, checkbox, then icon, setting i before each lookup so
        // that a null result leaves i on the missing id.
        int i = R.id.accent_text1;
        AccentStrokeTextView accentText1 = ViewBindings.findChildViewById(rootView, R.id.accent_text1);
        if (accentText1 != null) {
            i = R.id.accent_text2;
            AccentStrokeTextView accentText2 = ViewBindings.findChildViewById(rootView, R.id.accent_text2);
            if (accentText2 != null) {
                i = R.id.checkbox;
                ATECheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
                if (checkBox != null) {
                    i = R.id.icon;
                    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
                    if (icon != null) {
                        // The root is cast to LinearLayout only after all children are found, so a
                        // root of another class fails here with ClassCastException rather than
                        // earlier.
                        return new ViewSelectActionBarBinding((LinearLayout) rootView, accentText1, accentText2, checkBox, icon);
                    }
                }
            }
        }
        // Turns the failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
