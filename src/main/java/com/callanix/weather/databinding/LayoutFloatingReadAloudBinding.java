/*
 * Holds a LinearLayout in a public, non-final field and exposes it through getRoot as the
 * binding's root.
 */
package com.callanix.weather.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutFloatingReadAloudBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
