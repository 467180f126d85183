/*
 * Binds a LinearLayout root to three required children: a nested LinearLayout, a RelativeLayout
 * and a TitleBar. inflate creates the layout without attaching it, adds it to the parent only on
 * request, and hands the root to bind. bind checks the children in that order and throws a
 * NullPointerException carrying the resource name of the first one it cannot find.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;
import com.callanix.weather.ui.widget.TitleBar;

public final class ActivityConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final TitleBar titleBar;

  public ActivityConfigBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout settingsLayout, @NonNull TitleBar titleBar) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.settingsLayout = settingsLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. When attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(2131492897, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break skips the constructor call and leaves id on the view that was missing.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      RelativeLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast here, so a layout with a different root type throws a ClassCastException
      // instead of binding.
      return new ActivityConfigBinding((LinearLayout) rootView, contentLayout, settingsLayout,
          titleBar);
    }
    // Reached only when a lookup failed; the numeric id is turned into its resource name so the
    // exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
