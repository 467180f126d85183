/*
 * Binds a layout containing a RelativeLayout, a ProgressBar, a TitleBar and a WebView under a
 * LinearLayout root. Either inflate overload builds the tree from a fixed layout id and calls
 * bind. bind finds the four children in a fixed order and stops at the first one that is missing,
 * reporting it by resource name. Otherwise it builds the binding with the root cast to
 * LinearLayout.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;
import com.callanix.weather.ui.widget.TitleBar;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout rootView;

  public ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull ProgressBar progressBar,
      @NonNull TitleBar titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. Attaching is done next by
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131492900, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id left at the value that failed. For example,
    // a missing WebView leaves id at the last value set, so the message names the WebView's id.
    missingId: {
      id = 2131296628;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131296823;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297187;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-LinearLayout root, and only after all
      // four children were found.
      return new ActivityFeedbackBinding((LinearLayout) rootView, relativeLayout, progressBar,
          titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
