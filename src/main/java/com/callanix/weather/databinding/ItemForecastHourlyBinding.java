/*
 * Holds typed references to the views of an item layout: a ConstraintLayout root with one icon and
 * five text views. inflate creates the layout from its resource, adds it to the parent only on
 * request, and then calls bind on the new root. bind checks the six children one at a time in a
 * fixed order and builds the holder only if every lookup succeeds. If one fails, it throws a
 * NullPointerException that names the first missing view by its resource name. The fields then
 * give direct, non-null access to the views for filling in one item.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemForecastHourlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  public ItemForecastHourlyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5) {
    // Assigns the views as given; this constructor does not test for null, and bind does that
    // before calling it.
    this.rootView = rootView;
    this.icon = icon;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForecastHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument returns the inflated root itself instead of the parent, while parent can
    // still supply layout params. addView below runs only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(2131492978, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecastHourlyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, with the icon and
    // text1 through text3 present but text4 absent, id is left at text4's id when the break runs,
    // and text5 is never looked up.
    missingId: {
      id = 2131296593;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297075;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131297119;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131297124;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131297166;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131297167;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      // This line runs only when all six children were found. The root must really be a
      // ConstraintLayout, or the cast throws a ClassCastException.
      return new ItemForecastHourlyBinding((ConstraintLayout) rootView, icon, text1, text2, text3,
          text4, text5);
    }
    // Resolves the failing id to its resource name for the message and throws instead of returning
    // a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
