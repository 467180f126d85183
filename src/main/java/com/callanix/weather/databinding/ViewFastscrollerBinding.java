/*
 * Returns a plain View root from getRoot; the public rootView field is never set here, so it
 * starts out null.
 */
package com.callanix.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewFastscrollerBinding implements ViewBinding {
    @NonNull
    public View rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
