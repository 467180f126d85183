/*
 * Exposes a `RelativeLayout` root through `getRoot`, returning whatever the public `rootView`
 * field holds at call time.
 */
package com.callanix.weather.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogFingerprintBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
