/*
 * Holds typed references for a layout whose root LinearLayout contains a FrameLayout, a CardView
 * and an inner LinearLayout. inflate produces the root view and passes it to bind. bind resolves
 * the three children in that order and throws a NullPointerException carrying the first missing
 * id's resource name if any is absent.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearLayout;

  public ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull CardView cardView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.cardView = cardView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller places getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root is returned, with parent used only for layout
    // parameters.
    View root = inflater.inflate(2131492907, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null on that path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw; id keeps the last id tried, which is the one
    // reported.
    missingId: {
      id = 2131296328;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296584;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131296651;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The linearLayout field is the inner child found by id, distinct from rootView; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySplashBinding((LinearLayout) rootView, frameLayout, cardView,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
