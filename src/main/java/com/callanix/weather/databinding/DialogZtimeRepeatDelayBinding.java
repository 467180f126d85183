/*
 * Binds a dialog layout with a LinearLayout root holding two NumberPicker controls, exposed as
 * repeatPicker and delayPicker. inflate builds the tree from a fixed layout id and calls bind.
 * bind finds repeatPicker first and delayPicker second, and builds the binding only if both exist.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogZtimeRepeatDelayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final NumberPicker repeatPicker;

  @NonNull
  public final NumberPicker delayPicker;

  public DialogZtimeRepeatDelayBinding(@NonNull LinearLayout root,
      @NonNull NumberPicker repeatPicker, @NonNull NumberPicker delayPicker) {
    this.root = root;
    this.repeatPicker = repeatPicker;
    this.delayPicker = delayPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogZtimeRepeatDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZtimeRepeatDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true requires a non-null parent, because addView is called on it.
    // The inflater itself never attaches, so the root is added exactly once.
    View root = inflater.inflate(2131492957, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZtimeRepeatDelayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131296787;
      NumberPicker repeatPicker = ViewBindings.findChildViewById(rootView, id);
      if (repeatPicker == null) {
        break missingId;
      }

      id = 2131296790;
      NumberPicker delayPicker = ViewBindings.findChildViewById(rootView, id);
      if (delayPicker == null) {
        break missingId;
      }

      return new DialogZtimeRepeatDelayBinding((LinearLayout) rootView, repeatPicker, delayPicker);
    }
    // id holds whichever picker lookup failed. If both pickers are missing, only the repeat
    // picker's id is reported, because the block exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
