/*
 * Exposes an ImageView root through getRoot; since nothing here assigns rootView, it reads null
 * until set.
 */
package com.callanix.weather.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewIconBinding implements ViewBinding {
    @NonNull
    public ImageView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }
}
