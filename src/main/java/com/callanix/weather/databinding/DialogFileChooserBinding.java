/*
 * Binds the views of a dialog layout: a `LinearLayout` root with two `RecyclerView` lists, a
 * `Toolbar` and a `TextView`. Only `bind` is offered, so callers inflate the tree themselves and
 * pass its root. `bind` finds each child by id in field order and throws `NullPointerException`
 * naming the first one missing.
 */
package com.callanix.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFileChooserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView;

  public DialogFileChooserBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull Toolbar toolbar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.toolbar = toolbar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * `rootView` must be an already inflated `LinearLayout` containing all four ids; the lookups run
   * in field order.
   */
  @NonNull
  public static DialogFileChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296859;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = 2131296860;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131296990;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297076;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. The root is cast to `LinearLayout`
      // here, so another root type fails with `ClassCastException`.
      return new DialogFileChooserBinding((LinearLayout) rootView, recyclerView1, recyclerView2,
          toolbar, textView);
    }
    // `id` names the first lookup that failed. For example, it holds the `Toolbar` id when both
    // lists were found but the `Toolbar` was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
