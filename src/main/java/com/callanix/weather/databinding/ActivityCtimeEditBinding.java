/*
 * Holds typed references to the views of one inflated layout: nine check boxes, two text inputs,
 * four text views, a title bar and several containers, all under a LinearLayout root. The inflate
 * overloads build the tree and hand its root to bind, which finds each required child by id and
 * passes them all to the constructor. bind can also be called directly on a view that was inflated
 * elsewhere. Every field is final and set once, so the binding keeps pointing at the views that
 * were present when bind ran.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;
import com.callanix.weather.ui.theme.view.ATECheckBox;
import com.callanix.weather.ui.widget.TitleBar;
import com.callanix.weather.ui.widget.text.EditText;

/**
 * Each public field refers to a view inside rootView's tree. The binding only keeps these
 * references, so it stays meaningful for as long as that tree is in use.
 */
public final class ActivityCtimeEditBinding implements ViewBinding {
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
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * rootLayout is the same object as rootView, because bind casts the root once and passes it for
   * both parameters. Changes made through either field affect that one view.
   */
  @NonNull
  public final LinearLayout rootLayout;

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
  public final LinearLayout rootView;

  public ActivityCtimeEditBinding(@NonNull LinearLayout rootView, @NonNull ATECheckBox checkBox1,
      @NonNull ATECheckBox checkBox2, @NonNull ATECheckBox checkBox3,
      @NonNull ATECheckBox checkBox4, @NonNull ATECheckBox checkBox5,
      @NonNull ATECheckBox checkBox6, @NonNull ATECheckBox checkBox7,
      @NonNull ATECheckBox checkBox8, @NonNull ATECheckBox checkBox9, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout rootLayout,
      @NonNull TitleBar titleBar, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    // The constructor does no lookups or checks. A caller other than bind must supply views from
    // the same tree itself.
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
    this.relativeLayout = relativeLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCtimeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCtimeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent instead of
    // the inflated root, and bind needs the root. The parent is still passed so the root's layout
    // params are generated for that parent.
    View root = inflater.inflate(2131492898, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCtimeEditBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets a failed lookup jump past the constructor call while id still holds
    // the value that failed. For example, if five check boxes are found but the sixth lookup
    // returns null, the break leaves id at the sixth value and the code below reports that name.
    missingId: {
      id = 2131296398;
      // findChildViewById is generic, so this assignment casts its result. A view of another class
      // under this id throws ClassCastException rather than breaking out.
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
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131296638;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131296661;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131296677;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If it is not a LinearLayout, this throws
      // ClassCastException before the title bar and text views are searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // This id is taken from the R class by name, unlike the others, but the lookup and the break
      // rule are the same.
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

      id = 2131297144;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297164;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups return non-null views.
      return new ActivityCtimeEditBinding(rootLayout, checkBox1, checkBox2, checkBox3,
          checkBox4, checkBox5, checkBox6, checkBox7, checkBox8, checkBox9, editText1, editText2,
          relativeLayout, linearLayout1, linearLayout2, linearLayout3, rootLayout, titleBar,
          textView1, textView2, textView3, textView4);
    }
    // getResourceName turns the failing id into its resource name for the message. The exception
    // type is NullPointerException, so code that catches only other exception types will not
    // intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
