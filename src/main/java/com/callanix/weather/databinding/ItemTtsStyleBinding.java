/*
 * Binds a card layout holding two TextViews, exposing the root CardView under two fields. inflate
 * creates the tree detached, optionally adds it to the parent, then calls bind. bind resolves each
 * child by id in a fixed order and constructs the holder only when both are found. On the first
 * miss it throws a NullPointerException naming that id.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTtsStyleBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardViewAlias;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ItemTtsStyleBinding(@NonNull CardView rootView, @NonNull CardView cardViewAlias,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.cardViewAlias = cardViewAlias;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492992, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtsStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No lookup happens here: the alias is the root view itself cast to CardView, so
      // cardViewAlias and rootView always refer to the same object.
      CardView cardViewAlias = (CardView) rootView;

      // Lookups run first text then second; if both are absent, only the first id is reported
      // because the break leaves the block at once.
      id = 2131297075;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297091;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as its alias.
      return new ItemTtsStyleBinding((CardView) rootView, cardViewAlias, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
