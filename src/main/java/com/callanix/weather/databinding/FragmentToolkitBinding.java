/*
 * Binds a fragment layout with a LinearLayout root, two ImageViews, two CardViews and a TitleBar.
 * bind receives a root the caller inflated and resolves the five children by id in the order
 * images, cards, title bar. It stops at the first one that is absent. The returned binding holds
 * final references, so it stays tied to this one view tree.
 */
package com.callanix.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;
import com.callanix.weather.ui.widget.TitleBar;

public final class FragmentToolkitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final TitleBar titleBar;

  public FragmentToolkitBinding(@NonNull LinearLayout root, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull CardView firstCard, @NonNull CardView secondCard,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentToolkitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131296571;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296585;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296646;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = 2131296653;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      // The title bar is looked up last, by its R id. If both a card and the title bar are
      // missing, the message names the card.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentToolkitBinding((LinearLayout) rootView, firstImage, secondImage, firstCard,
          secondCard, titleBar);
    }
    // getResourceName converts the numeric id into its resource name, so the exception text
    // identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
