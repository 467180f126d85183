/*
 * Binds a fragment layout with a LinearLayout root, an inner LinearLayout named content and a
 * TitleBar. bind looks up content first and the title bar second, in a root the caller inflated.
 * It either returns the three references or throws naming the first missing id.
 */
package com.callanix.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;
import com.callanix.weather.ui.widget.TitleBar;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TitleBar titleBar;

  public FragmentSettingsBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.content = content;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131296813;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // content and root are both LinearLayouts but are distinct views: root is the view passed
      // in, while content is the child found by id.
      return new FragmentSettingsBinding((LinearLayout) rootView, content, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
