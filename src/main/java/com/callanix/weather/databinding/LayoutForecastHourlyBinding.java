/*
 * Binds an hourly forecast section made of a root view and a RecyclerView. Only bind is offered,
 * so the caller inflates the layout first. bind looks the list up by id and wraps both views, or
 * throws a NullPointerException naming the id if the list is missing.
 */
package com.callanix.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutForecastHourlyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public LayoutForecastHourlyBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Any root type is accepted, since no cast is made; the only requirement is a RecyclerView with
   * the expected id somewhere under rootView.
   */
  @NonNull
  public static LayoutForecastHourlyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131296845;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The holder does not copy either view; it keeps references to the exact objects found in
      // the caller's hierarchy.
      return new LayoutForecastHourlyBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
