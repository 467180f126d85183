/*
 * Binds a layout whose LinearLayout root holds two plain views, a RelativeLayout, a LinearLayout,
 * an ATESwitch, a TitleBar and four TextViews. The inflate overloads build the tree from a fixed
 * layout id and pass the root to bind. bind looks up the ten children in field order and either
 * builds the binding or throws, naming the first missing id. The fields are final, so the binding
 * keeps the views that were found when bind ran.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;
import com.callanix.weather.lib.theme.ATESwitch;
import com.callanix.weather.ui.widget.TitleBar;

public final class ActivityLogsBinding implements ViewBinding {
  /**
   * view1 and view2 are typed only as View, so bind accepts any view class under their ids.
   * Callers get no subtype methods through these fields.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * This linearLayout is a child found by id, separate from rootView, which is the root of the
   * tree itself.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ATESwitch ateSwitch;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final LinearLayout rootView;

  public ActivityLogsBinding(@NonNull LinearLayout rootView, @NonNull View view1,
      @NonNull View view2, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout linearLayout, @NonNull ATESwitch ateSwitch,
      @NonNull TitleBar titleBar, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
    this.ateSwitch = ateSwitch;
    this.titleBar = titleBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent. The explicit
    // addView below attaches the root instead, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(2131492902, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null result breaks to the throw with id still at the value just tried. For example, if
    // the switch lookup fails, the title bar and the four text views are never searched and the
    // message names the switch's id.
    missingId: {
      id = 2131296462;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131296463;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131296628;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131296652;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296940;
      ATESwitch ateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ateSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297065;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297086;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297087;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297088;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityLogsBinding((LinearLayout) rootView, view1, view2, relativeLayout,
          linearLayout, ateSwitch, titleBar, textView1, textView2, textView3, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
