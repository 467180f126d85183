/*
 * Wraps only a root FrameLayout, set through the public non-final field, which getRoot returns
 * unchanged.
 */
package com.callanix.weather.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogNumberPickerBinding implements ViewBinding {
  @NonNull
  public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
