/*
 * Binds a layout whose root is a ConstraintLayout and which exposes no child views, so bind only
 * checks and casts the root.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityNoDisplayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityNoDisplayBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root, not the parent, as the value handed to bind.
    View root = inflater.inflate(2131492904, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoDisplayBinding bind(@NonNull View rootView) {
    // This explicit check turns a null root into a NullPointerException labelled rootView. There
    // are no child lookups here that could fail instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ActivityNoDisplayBinding((ConstraintLayout) rootView);
  }
}
