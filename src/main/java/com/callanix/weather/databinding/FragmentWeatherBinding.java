/*
 * Holds typed references to the weather screen's views, all taken from an already inflated
 * FrameLayout root. bind looks up each required child by resource ID in a fixed order and builds
 * the binding only when all six are found. The first missing view ends the lookups with an
 * exception that names it. The constructor only stores the views it is given, so bind is the path
 * that checks the layout.
 */
package com.callanix.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.callanix.weather.R;

public final class FragmentWeatherBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout layoutAd;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;

    /**
     * Returns the root passed to bind, not one of the looked-up children.
     */
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public FragmentWeatherBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutAd, @NonNull Toolbar toolbar, @NonNull TextView tvNoData, @NonNull ViewPager viewPager, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = rootView;
        this.layoutAd = layoutAd;
        this.toolbar = toolbar;
        this.tvNoData = tvNoData;
        this.viewPager = viewPager;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }

    @NonNull
    public static FragmentWeatherBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null and control falls through to
        // the throw, id still holds the ID of the missing view. For example, if the toolbar is
        // absent, id equals the toolbar's ID and the message names that resource.
        int id = 2131296664;
        LinearLayout layoutAd = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296664);
        if (layoutAd != null) {
            id = 2131296991;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131296991);
            if (toolbar != null) {
                id = 2131297054;
                TextView tvNoData = (TextView) ViewBindings.findChildViewById(rootView, 2131297054);
                if (tvNoData != null) {
                    id = 2131297177;
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, 2131297177);
                    if (viewPager != null) {
                        id = R.id.linearLayout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            id = R.id.textView;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                // The root itself must be a FrameLayout. Any other root type fails
                                // here with a ClassCastException even though every child was
                                // found.
                                return new FragmentWeatherBinding((FrameLayout) rootView, layoutAd, toolbar, tvNoData, viewPager, linearLayout, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
