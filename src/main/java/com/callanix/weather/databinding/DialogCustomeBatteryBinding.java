/*
 * Exposes a `ScrollView` root; `getRoot` returns whatever the public mutable `rootView` field
 * holds when called.
 */
package com.callanix.weather.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogCustomeBatteryBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
