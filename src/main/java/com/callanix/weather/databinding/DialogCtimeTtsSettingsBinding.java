/*
 * Binds the views of a layout whose root is a `LinearLayout`, exposing nine `ATECheckBox` views,
 * two `EditText` fields, a `RecyclerView` and a `TextView` as final fields. `inflate` builds the
 * tree and passes it to `bind`. `bind` finds each child by id in declaration order and builds the
 * binding only when all are found; otherwise it throws with the resource name of the first missing
 * id.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.callanix.weather.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.ui.theme.view.ATECheckBox;
import com.callanix.weather.ui.widget.text.EditText;

public final class DialogCtimeTtsSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ATECheckBox checkBox1;

  @NonNull
  public final ATECheckBox checkBox2;

  @NonNull
  public final ATECheckBox checkBox3;

  @NonNull
  public final ATECheckBox checkBox4;

  @NonNull
  public final ATECheckBox checkBox5;

  @NonNull
  public final ATECheckBox checkBox6;

  @NonNull
  public final ATECheckBox checkBox7;

  @NonNull
  public final ATECheckBox checkBox8;

  @NonNull
  public final ATECheckBox checkBox9;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Stores the views as given. `bind` calls this only after every lookup succeeded, so no argument
   * is null on that path.
   */
  public DialogCtimeTtsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ATECheckBox checkBox1, @NonNull ATECheckBox checkBox2,
      @NonNull ATECheckBox checkBox3, @NonNull ATECheckBox checkBox4,
      @NonNull ATECheckBox checkBox5, @NonNull ATECheckBox checkBox6,
      @NonNull ATECheckBox checkBox7, @NonNull ATECheckBox checkBox8,
      @NonNull ATECheckBox checkBox9, @NonNull EditText editText1, @NonNull EditText editText2,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.checkBox9 = checkBox9;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no container-derived layout
   * parameters.
   */
  @NonNull
  public static DialogCtimeTtsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCtimeTtsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `inflate` never attaches by itself here. Attaching is left to the explicit `addView` below,
    // so this call always returns the layout's own root.
    View root = inflater.inflate(2131492941, parent, false);
    // `parent` must be non-null whenever `attachToParent` is true, since `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws even though the tree is already
    // in `parent`.
    return bind(root);
  }

  /**
   * `rootView` must be a `LinearLayout`, since it is cast at the end. A different type throws
   * `ClassCastException` only after every child lookup has succeeded.
   */
  @NonNull
  public static DialogCtimeTtsSettingsBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, which is the one reported when the block is left early.
    int id;
    // Any null lookup breaks out of this block, skipping construction and reaching the exception
    // below.
    missingId: {
      id = 2131296398;
      ATECheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = 2131296399;
      ATECheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = 2131296400;
      ATECheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = 2131296401;
      ATECheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = 2131296402;
      ATECheckBox checkBox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = 2131296403;
      ATECheckBox checkBox6 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox6 == null) {
        break missingId;
      }

      id = 2131296404;
      ATECheckBox checkBox7 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox7 == null) {
        break missingId;
      }

      id = 2131296405;
      ATECheckBox checkBox8 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox8 == null) {
        break missingId;
      }

      id = 2131296406;
      ATECheckBox checkBox9 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox9 == null) {
        break missingId;
      }

      id = 2131296497;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131296502;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      // This lookup uses the named `R.id.recycler_view` constant, while the others use integer
      // literals; both are resource ids and are looked up the same way.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Last lookup: if only this `TextView` is absent, all earlier views were found and the
      // message names this id.
      id = 2131297143;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups returned non-null.
      return new DialogCtimeTtsSettingsBinding((LinearLayout) rootView, checkBox1, checkBox2,
          checkBox3, checkBox4, checkBox5, checkBox6, checkBox7, checkBox8, checkBox9, editText1,
          editText2, recyclerView, textView);
    }
    // Reached only through a break, so `id` holds the missing view's id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
