/*
 * Gives typed access to a layout whose root LinearLayout holds an AppCompatButton, an EditText and
 * a TitleBar. Both inflate overloads end in bind, which requires all three children and otherwise
 * throws a NullPointerException naming the first absent id.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;
import com.callanix.weather.ui.widget.TitleBar;

public final class ActivityReadAloudBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TitleBar titleBar;

  public ActivityReadAloudBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton button,
      @NonNull EditText editText, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadAloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller places getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadAloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value instead of parent; attachment, if
    // asked for, happens afterward and then needs a non-null parent.
    View root = inflater.inflate(2131492906, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadAloudBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it on the id that failed; the
    // order button, editText, titleBar decides which one is reported when several are absent.
    missingId: {
      id = 2131296361;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296494;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityReadAloudBinding((LinearLayout) rootView, button, editText, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
