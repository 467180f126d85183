/*
 * Binds an already-inflated dialog layout whose LinearLayout root holds a FastScrollRecyclerView,
 * a Toolbar and three AccentTextViews. No inflate method is offered, so callers inflate the layout
 * themselves and hand the root to bind. bind resolves the five children by id in a fixed order and
 * returns a binding only when all of them are present.
 */
package com.callanix.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import com.callanix.weather.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.ui.widget.recycler.scroller.FastScrollRecyclerView;
import com.callanix.weather.ui.widget.text.AccentTextView;

public final class DialogRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AccentTextView firstText;

  @NonNull
  public final AccentTextView secondText;

  @NonNull
  public final AccentTextView thirdText;

  public DialogRecyclerViewBinding(@NonNull LinearLayout root,
      @NonNull FastScrollRecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull AccentTextView firstText, @NonNull AccentTextView secondText,
      @NonNull AccentTextView thirdText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRecyclerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // The recycler view id comes from the R class, while the others are literal ids; both kinds
      // go through the same lookup and error path.
      id = R.id.recycler_view;
      FastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296990;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297052;
      AccentTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297079;
      AccentTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297095;
      AccentTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed; the root is cast to LinearLayout, so
      // a different root type throws ClassCastException.
      return new DialogRecyclerViewBinding((LinearLayout) rootView, recyclerView, toolbar,
          firstText, secondText, thirdText);
    }
    // This runs only after a break, with id holding the lookup that failed. For example, a missing
    // toolbar leaves the second id here, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
