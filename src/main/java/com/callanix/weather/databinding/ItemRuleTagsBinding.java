/*
 * Keeps a LinearLayout root in a public, reassignable field and returns it from getRoot; no child
 * views are looked up.
 */
package com.callanix.weather.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRuleTagsBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
