/*
 * Binds an air-quality panel made of an AirConditionView, three ConstraintLayouts, two Guidelines
 * and twelve TextViews. Only bind is offered, so the caller supplies an already inflated view.
 * bind resolves every child by id in ascending id order and throws on the first one it cannot
 * find. On success it passes all nineteen views to the constructor, which stores them in final
 * fields.
 */
package com.callanix.weather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.ui.weather.detail.AirConditionView;

/**
 * The root is kept as a plain View and never cast, so bind accepts any root type as long as the
 * nineteen children can be found under it.
 */
public final class LayoutAirQualityBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AirConditionView airCondition;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final ConstraintLayout thirdLayout;

  /**
   * The text fields are declared in string order (text1, text10, text11, text12, text2 and so on),
   * not numeric order, and the constructor follows the same sequence.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  /**
   * All twelve TextView parameters share one type, so the compiler cannot catch swapped positions;
   * a change in argument order would silently attach labels to the wrong fields.
   */
  public LayoutAirQualityBinding(@NonNull View rootView, @NonNull AirConditionView airCondition,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull ConstraintLayout thirdLayout, @NonNull TextView text1, @NonNull TextView text10,
      @NonNull TextView text11, @NonNull TextView text12, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull TextView text7, @NonNull TextView text8,
      @NonNull TextView text9) {
    this.rootView = rootView;
    this.airCondition = airCondition;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdLayout = thirdLayout;
    this.text1 = text1;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Nineteen lookups run in sequence, each writing id first, so the exception always reports the
   * earliest missing child in this order rather than all of them.
   */
  @NonNull
  public static LayoutAirQualityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Worked case: if everything up to text4 is present but text5 is absent, eleven lookups
    // succeed, id is left at 2131297136, and the break skips the constructor and goes straight to
    // building the message.
    missingId: {
      id = 2131296330;
      AirConditionView airCondition = ViewBindings.findChildViewById(rootView, id);
      if (airCondition == null) {
        break missingId;
      }

      id = 2131296407;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131296408;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131296535;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = 2131296536;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      // This third ConstraintLayout is looked up after both guidelines because the lookups follow
      // ascending id order, not the order in which the fields are declared.
      id = 2131296630;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131297055;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131297093;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = 2131297094;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = 2131297098;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = 2131297099;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131297114;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131297134;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131297136;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = 2131297137;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = 2131297138;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = 2131297139;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = 2131297140;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      // The argument list repeats the constructor's string order, with text10 through text12
      // placed between text1 and text2.
      return new LayoutAirQualityBinding(rootView, airCondition, firstLayout, secondLayout,
          firstGuideline, secondGuideline, thirdLayout, text1, text10, text11, text12, text2, text3,
          text4, text5, text6, text7, text8, text9);
    }
    // The id left by the break is converted to its resource name for the message; the
    // NullPointerException carries no view reference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
