/*
 * Holds typed references to the views of one item layout: a LinearLayout root with two icons, a
 * TempChart and six text views. A caller either uses inflate, which builds the layout from its
 * resource and passes the new root to bind, or calls bind on a view it already has. bind looks up
 * every required child by id in a fixed order and builds the holder only when all nine are found.
 * Otherwise it throws, and the message carries the resource name of the first child that was not
 * found. The holder keeps the found views, so later updates need no further id lookups.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.ui.weather.detail.TempChart;

public final class ItemForecast15dayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TempChart tempChart;

  @NonNull
  public final TextView forecastText1;

  @NonNull
  public final TextView forecastText2;

  @NonNull
  public final TextView forecastText3;

  @NonNull
  public final TextView forecastText4;

  @NonNull
  public final TextView forecastText5;

  @NonNull
  public final TextView forecastText6;

  /**
   * Stores the views it is given and does no checks of its own; only bind tests each child for
   * null before it calls this constructor.
   */
  public ItemForecast15dayBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull TempChart tempChart,
      @NonNull TextView forecastText1, @NonNull TextView forecastText2,
      @NonNull TextView forecastText3, @NonNull TextView forecastText4,
      @NonNull TextView forecastText5, @NonNull TextView forecastText6) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.tempChart = tempChart;
    this.forecastText1 = forecastText1;
    this.forecastText2 = forecastText2;
    this.forecastText3 = forecastText3;
    this.forecastText4 = forecastText4;
    this.forecastText5 = forecastText5;
    this.forecastText6 = forecastText6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForecast15dayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the row, while a non-null parent still lets
    // it create matching layout params. Attaching is done by hand below, so bind always gets the
    // row's own root and never the parent, which is what an attaching inflate would return.
    View root = inflater.inflate(2131492976, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly
    // and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecast15dayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each step stores its id in id before the lookup, so when a break leaves the block, id still
    // names the child that failed. For example, if both icons are found but the chart is not, id
    // holds the chart's id at the break and the message names the chart.
    missingId: {
      id = 2131296561;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131296587;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131296960;
      TempChart tempChart = ViewBindings.findChildViewById(rootView, id);
      if (tempChart == null) {
        break missingId;
      }

      id = 2131297068;
      TextView forecastText1 = ViewBindings.findChildViewById(rootView, id);
      if (forecastText1 == null) {
        break missingId;
      }

      id = 2131297073;
      TextView forecastText2 = ViewBindings.findChildViewById(rootView, id);
      if (forecastText2 == null) {
        break missingId;
      }

      id = 2131297092;
      TextView forecastText3 = ViewBindings.findChildViewById(rootView, id);
      if (forecastText3 == null) {
        break missingId;
      }

      id = 2131297163;
      TextView forecastText4 = ViewBindings.findChildViewById(rootView, id);
      if (forecastText4 == null) {
        break missingId;
      }

      id = 2131297165;
      TextView forecastText5 = ViewBindings.findChildViewById(rootView, id);
      if (forecastText5 == null) {
        break missingId;
      }

      id = 2131297167;
      TextView forecastText6 = ViewBindings.findChildViewById(rootView, id);
      if (forecastText6 == null) {
        break missingId;
      }

      // This line runs only after all nine lookups succeed. The cast assumes the layout root is a
      // LinearLayout, and any other root type throws a ClassCastException.
      return new ItemForecast15dayBinding((LinearLayout) rootView, firstIcon, secondIcon, tempChart,
          forecastText1, forecastText2, forecastText3, forecastText4, forecastText5, forecastText6);
    }
    // Turns the numeric id into its resource name so the message names the missing view, and
    // throws instead of returning a holder with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
