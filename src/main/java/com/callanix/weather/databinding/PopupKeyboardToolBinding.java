/*
 * Binds a layout whose root is itself a RecyclerView. inflate creates it from
 * R.layout.popup_keyboard_tool and bind wraps that root, storing the same RecyclerView in both
 * fields; getRoot returns it through recyclerView1.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.callanix.weather.R;

import java.util.Objects;

public final class PopupKeyboardToolBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final RecyclerView recyclerView2;

    public PopupKeyboardToolBinding(@NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2) {
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.recyclerView1;
    }

    @NonNull
    public static PopupKeyboardToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupKeyboardToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout parameters, and
        // returns the layout's own root, which is then added only when attachToParent is true.
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.popup_keyboard_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupKeyboardToolBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException if the root is not a RecyclerView, so recyclerView2
        // is always the same object as recyclerView1.
        RecyclerView recyclerView1 = (RecyclerView) rootView;
        return new PopupKeyboardToolBinding(recyclerView1, recyclerView1);
    }
}
