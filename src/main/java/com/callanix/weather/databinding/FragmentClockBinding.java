/*
 * Binds a fragment layout whose LinearLayout root contains a TitleBar and a ViewPager2. bind takes
 * a root the caller has already inflated, finds the title bar by its R id and the pager by a
 * literal id. It then returns both with the root, or throws naming the one that is absent.
 */
package com.callanix.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callanix.weather.R;
import com.callanix.weather.ui.widget.TitleBar;

public final class FragmentClockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentClockBinding(@NonNull LinearLayout root, @NonNull TitleBar titleBar,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentClockBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297179;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both children were found. The cast to LinearLayout throws ClassCastException if the
      // layout's top view is of another type.
      return new FragmentClockBinding((LinearLayout) rootView, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
