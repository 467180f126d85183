/*
 * Returns an appcompat Toolbar root from getRoot; rootView is public, non-final, and null until
 * something assigns it.
 */
package com.callanix.weather.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ViewTitleBarBinding implements ViewBinding {
    @NonNull
    public Toolbar rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public Toolbar getRoot() {
        return this.rootView;
    }
}
