/*
 * Binds a dialog layout with a LinearLayout root, four NumberPicker controls and two TextView
 * labels. The inflate overloads build the layout from a fixed resource id and delegate to bind.
 * bind looks up the six children one at a time and builds the binding only when every one of them
 * is found. Callers get the exact instances from the inflated tree, not copies.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStartTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final NumberPicker picker1;

  @NonNull
  public final NumberPicker picker2;

  @NonNull
  public final NumberPicker picker3;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label1;

  public DialogStartTimeBinding(@NonNull LinearLayout root, @NonNull NumberPicker picker,
      @NonNull NumberPicker picker1, @NonNull NumberPicker picker2, @NonNull NumberPicker picker3,
      @NonNull TextView label, @NonNull TextView label1) {
    this.root = root;
    this.picker = picker;
    this.picker1 = picker1;
    this.picker2 = picker2;
    this.picker3 = picker3;
    this.label = label;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogStartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToParent forced to false, and addView runs only when
    // asked, so the root is added at most once. Passing parent still lets the inflater derive
    // layout parameters from it.
    View root = inflater.inflate(2131492954, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartTimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // The pickers are checked before the labels, in field order. Only the first missing view is
      // reported, so once it is restored the next missing one may surface.
      id = 2131296785;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = 2131296786;
      NumberPicker picker1 = ViewBindings.findChildViewById(rootView, id);
      if (picker1 == null) {
        break missingId;
      }

      id = 2131296788;
      NumberPicker picker2 = ViewBindings.findChildViewById(rootView, id);
      if (picker2 == null) {
        break missingId;
      }

      id = 2131296789;
      NumberPicker picker3 = ViewBindings.findChildViewById(rootView, id);
      if (picker3 == null) {
        break missingId;
      }

      id = 2131297077;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131297115;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // All six references are non-null here. The cast to LinearLayout throws ClassCastException
      // if the layout's top view is of another type.
      return new DialogStartTimeBinding((LinearLayout) rootView, picker, picker1, picker2, picker3,
          label, label1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
