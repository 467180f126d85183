/*
 * Binds a RelativeLayout root to its floating add button and its RecyclerView. bind looks up the
 * button first and then the list, and throws naming whichever is missing first. When both are
 * found, it returns a binding whose getRoot is the root that was passed in.
 */
package com.callanix.weather.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentZtimeBinding implements ViewBinding {
    @NonNull
    public final FloatingActionButton fabAdd;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public FragmentZtimeBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton fabAdd, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.fabAdd = fabAdd;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentZtimeBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the throw reports the right view. A missing button
        // reports the button's ID; a present button with a missing list reports the list's ID.
        int id = 2131296564;
        FloatingActionButton fabAdd = (FloatingActionButton) ViewBindings.findChildViewById(rootView, 2131296564);
        if (fabAdd != null) {
            id = 2131296833;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296833);
            if (recyclerView != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                return new FragmentZtimeBinding((RelativeLayout) rootView, fabAdd, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
