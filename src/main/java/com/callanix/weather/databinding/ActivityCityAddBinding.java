/*
 * Binds a LinearLayout root to six required children: two RecyclerViews, a TitleBar, a TextView,
 * an AccentTextView and a nested LinearLayout. inflate creates the layout unattached, adds it to
 * the parent only when asked, and passes the root to bind. bind looks up the children in a fixed
 * order and throws a NullPointerException naming the first id it cannot find, so a layout that
 * lacks any one of them cannot produce a binding.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;
import com.callanix.weather.ui.widget.TitleBar;
import com.callanix.weather.ui.widget.text.AccentTextView;

public final class ActivityCityAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final RecyclerView cityResultList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final AccentTextView tvSearch;

  public ActivityCityAddBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView cityList, @NonNull RecyclerView cityResultList,
      @NonNull TitleBar titleBar, @NonNull TextView tvEmpty, @NonNull AccentTextView tvSearch) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.cityList = cityList;
    this.cityResultList = cityResultList;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCityAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is created standalone, with no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters. The addView
    // below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(2131492895, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that view. Because the lookups run in order, the
    // message names only the first missing view even if several are absent.
    missingId: {
      id = 2131296649;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.city_list;
      RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.city_result_list;
      RecyclerView cityResultList = ViewBindings.findChildViewById(rootView, id);
      if (cityResultList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AccentTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a LinearLayout fails here with a
      // ClassCastException.
      return new ActivityCityAddBinding((LinearLayout) rootView, contentLayout, cityList,
          cityResultList, titleBar, tvEmpty, tvSearch);
    }
    // Reached only through a break. It converts the recorded id to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
