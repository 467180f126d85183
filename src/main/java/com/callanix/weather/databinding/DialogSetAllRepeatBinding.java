/*
 * Wraps only a root LinearLayout, set through the public non-final field, which getRoot returns
 * unchanged.
 */
package com.callanix.weather.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSetAllRepeatBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
