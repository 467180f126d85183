/*
 * Binds a layout whose root LinearLayout holds a RelativeLayout, a ProgressBar, a TitleBar and a
 * WebView, exposing each as a final field. Both inflate overloads end in bind, which looks the
 * four children up in that order and throws a NullPointerException naming the first one not found.
 * On success getRoot returns the LinearLayout that was bound.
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

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WebView webView;

  public ActivityWebBinding(@NonNull LinearLayout rootView,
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
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; parent, when given, only supplies
    // layout parameters until it is attached below.
    View root = inflater.inflate(2131492911, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null on that path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this block leaves it holding the id
    // that failed, checked in the order relativeLayout, progressBar, titleBar, webView.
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

      id = 2131297186;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, relativeLayout, progressBar,
          titleBar, webView);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException before
    // the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
