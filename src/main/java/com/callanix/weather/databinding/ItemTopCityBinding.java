/*
 * Binds a list-item layout whose root is an AccentCardView holding a single TextView. inflate
 * builds the tree without attaching it, optionally adds it to the parent, then passes it to bind.
 * bind looks the text view up by resource id and wraps both views in an immutable holder. If the
 * child is missing, bind throws instead of returning a partial binding.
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

import com.callanix.weather.ui.widget.AccentCardView;

public final class ItemTopCityBinding implements ViewBinding {
  @NonNull
  public final AccentCardView rootView;

  @NonNull
  public final TextView cityText;

  public ItemTopCityBinding(@NonNull AccentCardView rootView, @NonNull TextView cityText) {
    this.rootView = rootView;
    this.cityText = cityText;
  }

  @Override
  @NonNull
  public AccentCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root, so bind receives the
    // card rather than the parent; a true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(2131492991, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopCityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131297028;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AccentCardView, otherwise this throws
      // ClassCastException.
      return new ItemTopCityBinding((AccentCardView) rootView, cityText);
    }
    // getResourceName turns the numeric id held at the break into its package:type/name form, so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
