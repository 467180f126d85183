/*
 * Exposes a LinearLayout root through a public, non-final field that getRoot returns as it is.
 * This class has no bind or inflate, so callers set rootView themselves.
 */
package com.callanix.weather.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Item1lineTextAndDelBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
