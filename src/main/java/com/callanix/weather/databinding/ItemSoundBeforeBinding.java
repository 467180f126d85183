/*
 * Holds typed references to the views of a selectable list item: a LinearLayout root with a themed
 * ATEImageView, a themed ATERadioButton and a TextView. inflate builds the layout from its
 * resource, attaches it only if asked, and then passes the root to bind. bind looks up the three
 * children in a fixed order and returns a holder only when all of them are found. Otherwise it
 * throws with the resource name of the first missing child.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.lib.theme.ATEImageView;
import com.callanix.weather.lib.theme.ATERadioButton;

public final class ItemSoundBeforeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ATEImageView icon;

  @NonNull
  public final ATERadioButton radioButton;

  @NonNull
  public final TextView text;

  public ItemSoundBeforeBinding(@NonNull LinearLayout rootView, @NonNull ATEImageView icon,
      @NonNull ATERadioButton radioButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.radioButton = radioButton;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as this layout's root for bind. With attachToParent
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(2131492988, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundBeforeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The lookups are generic, so each view is returned as the declared ATE or TextView type. If
    // the icon is found but the radio button is not, id still holds the radio button's id at the
    // break.
    missingId: {
      id = 2131296574;
      ATEImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296828;
      ATERadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131297091;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException.
      return new ItemSoundBeforeBinding((LinearLayout) rootView, icon, radioButton, text);
    }
    // Resolves the failing id to its resource name for the message and throws rather than
    // returning a holder with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
