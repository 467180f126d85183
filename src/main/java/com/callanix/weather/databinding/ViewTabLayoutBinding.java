/*
 * Exposes a Material TabLayout as the root through getRoot; the public rootView field has no
 * initializer, so it is null until set.
 */
package com.callanix.weather.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class ViewTabLayoutBinding implements ViewBinding {
    @NonNull
    public TabLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TabLayout getRoot() {
        return this.rootView;
    }
}
