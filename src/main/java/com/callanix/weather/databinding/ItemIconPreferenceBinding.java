/*
 * Holds typed references to the views of an item layout: a RelativeLayout root with an ImageView
 * and a CheckedTextView. inflate builds the layout from its resource, attaches it to the parent
 * only if asked, and then hands the root to bind. bind looks up the icon and then the checked
 * text, and returns a holder only if both exist. Otherwise it throws with the resource name of the
 * missing view.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callanix.weather.R;

public final class ItemIconPreferenceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CheckedTextView checkedText;

  public ItemIconPreferenceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull CheckedTextView checkedText) {
    this.rootView = rootView;
    this.icon = icon;
    this.checkedText = checkedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as this layout's root for bind; a true attachToParent
    // with a null parent throws when addView runs.
    View root = inflater.inflate(2131492981, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconPreferenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The icon is found through the R.id.icon constant, while the checked text below uses a
      // plain number; either way, id is set before the lookup so a break leaves it naming the
      // failed view.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296599;
      // Runs only when the icon was found. If this lookup fails, the message names the checked
      // text.
      CheckedTextView checkedText = ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws a ClassCastException.
      return new ItemIconPreferenceBinding((RelativeLayout) rootView, icon, checkedText);
    }
    // Turns the failing id into its resource name for the message and throws, so no holder exists
    // with a null child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
