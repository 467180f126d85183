/*
 * Wraps a single AccentCardView root in a public, reassignable field that getRoot returns as is;
 * no child views are looked up.
 */
package com.callanix.weather.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.callanix.weather.ui.widget.AccentCardView;

public final class ItemForwardChannelBinding implements ViewBinding {
  @NonNull
  public AccentCardView rootView;

  @Override
  @NonNull
  public AccentCardView getRoot() {
    return rootView;
  }
}
