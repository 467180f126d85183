/*
 * Exposes a `LinearLayout` root through `getRoot`, returning whatever the public mutable
 * `rootView` field holds at call time.
 */
package com.callanix.weather.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomFileNameDialogLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
