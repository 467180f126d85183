/*
 * Exposes a SearchView from the app's widget package as its root; getRoot returns the public
 * rootView field, which is null until assigned.
 */
package com.callanix.weather.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.callanix.weather.ui.widget.SearchView;

public final class ViewSearchBinding implements ViewBinding {
    @NonNull
    public SearchView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public SearchView getRoot() {
        return this.rootView;
    }
}
