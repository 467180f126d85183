/*
 * Binds the views of one inflated layout into final public fields so callers can reach them
 * without their own `findViewById` calls. The layout is a `LinearLayout` root holding nine
 * `ATECheckBox` views, two `EditText` fields, two `NumberPicker` views, a `RecyclerView`, a
 * `TitleBar`, six `TextView` views and several container layouts. `inflate` builds the view tree
 * from a layout resource and hands it to `bind`. `bind` looks up each child by id in a fixed
 * order, then either passes every result to the constructor or throws, naming the first id it
 * could not find. The fields are set once in the constructor and never change afterwards.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;
import com.callanix.weather.ui.theme.view.ATECheckBox;
import com.callanix.weather.ui.widget.TitleBar;
import com.callanix.weather.ui.widget.text.EditText;

/**
 * Each instance holds direct references into one view tree, and every field points at a view
 * inside the tree returned by `getRoot`.
 */
public final class ActivityZtimeEditBinding implements ViewBinding {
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
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final NumberPicker picker1;

  @NonNull
  public final NumberPicker picker2;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as `rootView`: `bind` casts the passed root view to `LinearLayout` and passes that
   * one reference for both this field and `rootView`.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Stores each argument unchanged. `bind` calls this only after its null checks have passed, so
   * every argument is non-null there.
   */
  public ActivityZtimeEditBinding(@NonNull LinearLayout rootView, @NonNull ATECheckBox checkBox1,
      @NonNull ATECheckBox checkBox2, @NonNull ATECheckBox checkBox3,
      @NonNull ATECheckBox checkBox4, @NonNull ATECheckBox checkBox5,
      @NonNull ATECheckBox checkBox6, @NonNull ATECheckBox checkBox7,
      @NonNull ATECheckBox checkBox8, @NonNull ATECheckBox checkBox9, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4, @NonNull LinearLayout layout5, @NonNull LinearLayout layout6,
      @NonNull NumberPicker picker1, @NonNull NumberPicker picker2,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout root, @NonNull TitleBar titleBar,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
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
    this.contentLayout = contentLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.picker1 = picker1;
    this.picker2 = picker2;
    this.recyclerView = recyclerView;
    this.root = root;
    this.titleBar = titleBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * Implements `ViewBinding`; the returned view is the same instance held in `root`, the top of
   * the bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters derived
   * from a container.
   */
  @NonNull
  public static ActivityZtimeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout resource and binds it. When `attachToParent` is true, `parent` must be
   * non-null because `addView` is called on it.
   */
  @NonNull
  public static ActivityZtimeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always false here so that `inflate` returns the layout's own root rather
    // than `parent`. `parent` is still passed so the root receives layout parameters suited to
    // that container.
    View root = inflater.inflate(2131492912, parent, false);
    // Attaching is done by hand after inflation, which keeps the returned root as the inflated
    // view in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` runs after any attach, so a missing view throws only after the tree has already been
    // added to `parent`.
    return bind(root);
  }

  /**
   * Requires `rootView` to be a `LinearLayout` that contains every listed id. A different root
   * type fails the cast below with `ClassCastException`, and any absent id throws
   * `NullPointerException` naming it.
   */
  @NonNull
  public static ActivityZtimeEditBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor call and
    // falls through to the error path after the block.
    missingId: {
      id = 2131296398;
      // `ViewBindings.findChildViewById` returns null when no matching view exists. Its generic
      // return type lets the result be assigned to the declared view type without a cast.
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

      id = 2131296628;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296638;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131296659;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131296661;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131296670;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = 2131296671;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = 2131296677;
      LinearLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = 2131296784;
      NumberPicker picker1 = ViewBindings.findChildViewById(rootView, id);
      if (picker1 == null) {
        break missingId;
      }

      id = 2131296787;
      NumberPicker picker2 = ViewBindings.findChildViewById(rootView, id);
      if (picker2 == null) {
        break missingId;
      }

      id = 2131296833;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is not searched by id; it is taken by cast, so it needs no null check.
      LinearLayout root = (LinearLayout) rootView;

      // Lookups run in this fixed order, so when several views are absent the error names
      // whichever comes first. For example, if both `titleBar` and `textView1` are missing, the
      // message names the title bar id.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297100;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297124;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297125;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297126;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297144;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297164;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ActivityZtimeEditBinding((LinearLayout) rootView, checkBox1, checkBox2, checkBox3,
          checkBox4, checkBox5, checkBox6, checkBox7, checkBox8, checkBox9, editText1, editText2,
          contentLayout, layout1, layout2, layout3, layout4, layout5, layout6, picker1, picker2,
          recyclerView, root, titleBar, textView1, textView2, textView3, textView4, textView5,
          textView6);
    }
    // `getResourceName` turns the numeric id into its `package:type/name` form so the message is
    // readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers always get either a complete binding
    // or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
