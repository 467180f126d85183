/*
 * Binds an AccentCardView item containing an image, a switch and three TextViews. inflate produces
 * the detached tree, optionally attaches it, and delegates to bind. bind resolves the five
 * children one id at a time, in order: image, switch, then the texts. It builds the holder only
 * when every lookup succeeds. On the first null it throws with the resource name of that id.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.lib.theme.ATEImageView;
import com.callanix.weather.lib.theme.ATESwitch;
import com.callanix.weather.ui.widget.AccentCardView;

public final class ItemZtimeBinding implements ViewBinding {
  @NonNull
  public final AccentCardView rootView;

  @NonNull
  public final ATEImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ATESwitch switchView;

  @NonNull
  public final TextView thirdText;

  /**
   * Arguments are positional and differ from field order: switchView comes second, before the
   * three texts, so the three same-typed TextViews must be passed in exactly this sequence.
   */
  public ItemZtimeBinding(@NonNull AccentCardView rootView, @NonNull ATEImageView imageView,
      @NonNull ATESwitch switchView, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.switchView = switchView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public AccentCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492994, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZtimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at a break id holds the first missing one;
      // for example, with the image and switch present but firstText absent, the message names
      // 2131297104.
      id = 2131296586;
      ATEImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296941;
      ATESwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131297104;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297124;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297142;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast to AccentCardView; a layout with another root type fails here with
      // ClassCastException.
      return new ItemZtimeBinding((AccentCardView) rootView, imageView, switchView, firstText,
          secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
