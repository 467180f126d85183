/*
 * Holds typed references to the views of an item layout: a LinearLayout root with a ColorPanelView
 * from the colorpicker library, two AppCompatImageViews and a TextView. inflate builds the layout
 * from its resource, attaches it to the parent when asked, and then calls bind on the new root.
 * bind looks up the four children in a fixed order and builds the holder only if all four exist.
 * If one is missing, it throws a NullPointerException whose message is that view's resource name.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.android.colorpicker.ColorPanelView;

public final class ItemThemeConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ColorPanelView colorPanel;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final TextView text;

  public ItemThemeConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPanelView colorPanel, @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView image2, @NonNull TextView text) {
    // Stores the views as given, with no null checks here; bind checks each view before it calls
    // this constructor.
    this.rootView = rootView;
    this.colorPanel = colorPanel;
    this.image1 = image1;
    this.image2 = image2;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this item's root, which bind needs, while a non-null
    // parent still gives matching layout params. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(2131492990, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The order is the color panel, then image1, image2 and the text. If the panel and image1 are
    // found but image2 is not, id holds image2's id at the break and the text is never looked up.
    missingId: {
      id = 2131296568;
      ColorPanelView colorPanel = ViewBindings.findChildViewById(rootView, id);
      if (colorPanel == null) {
        break missingId;
      }

      id = 2131296569;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131296590;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131297091;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // This line runs only when all four lookups succeed. The root must be a LinearLayout, or the
      // cast throws a ClassCastException.
      return new ItemThemeConfigBinding((LinearLayout) rootView, colorPanel, image1, image2, text);
    }
    // Turns the failing id into its resource name for the message and throws, so no holder is
    // returned with a null child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
