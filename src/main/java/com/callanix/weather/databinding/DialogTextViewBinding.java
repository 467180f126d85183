/*
 * Binds a layout whose ConstraintLayout root contains a BadgeView and an InertiaScrollTextView.
 * Only bind is offered, so the caller supplies an inflated root. bind resolves the badge first and
 * the scroll text second, and throws naming the first one it cannot find.
 */
package com.callanix.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.ui.widget.text.BadgeView;
import com.callanix.weather.ui.widget.text.InertiaScrollTextView;

public final class DialogTextViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final InertiaScrollTextView scrollText;

  public DialogTextViewBinding(@NonNull ConstraintLayout root, @NonNull BadgeView badgeView,
      @NonNull InertiaScrollTextView scrollText) {
    this.root = root;
    this.badgeView = badgeView;
    this.scrollText = scrollText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTextViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131296344;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131296977;
      InertiaScrollTextView scrollText = ViewBindings.findChildViewById(rootView, id);
      if (scrollText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here; otherwise the cast throws ClassCastException
      // before any binding exists.
      return new DialogTextViewBinding((ConstraintLayout) rootView, badgeView, scrollText);
    }
    // For example, a layout without the scroll text leaves the second id in id, and its resource
    // name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
