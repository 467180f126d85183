/*
 * Binds the weather detail screen, whose root is a SwipeRefreshLayout, to typed fields for fifteen
 * child views plus the root. bind checks the children one at a time by resource ID and throws at
 * the first one missing, so a partly matching layout never produces a binding. The root is not
 * looked up but cast, and it fills both rootView and refreshLayout. Every field is final and is
 * set once in the constructor.
 */
package com.callanix.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.callanix.weather.R;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentWeatherDetailBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Refers to the same object as refreshLayout. Both come from the cast of the view passed to
     * bind.
     */
    @NonNull
    public final SwipeRefreshLayout rootView;

    /**
     * The parameter order differs from the field declaration order. bind passes the root as both
     * the first and the eleventh argument, so code that calls this directly should pass the same
     * layout in both places to get what bind produces.
     */
    public FragmentWeatherDetailBinding(
            @NonNull SwipeRefreshLayout rootView,
            @NonNull ViewFlipper flipper,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull FloatingActionButton fab,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatImageView imageView,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout infoLayout,
            @NonNull AppBarLayout appBar,
            @NonNull NestedScrollView scrollView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull Toolbar toolbar,
            @NonNull TextView temperatureText,
            @NonNull TextView humidityText,
            @NonNull TextView windText,
            @NonNull TextView pressureText,
            @NonNull TextView visibilityText) {
        this.rootView = rootView;
        this.flipper = flipper;
        this.collapsingToolbar = collapsingToolbar;
        this.fab = fab;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.temperatureText = temperatureText;
        this.humidityText = humidityText;
        this.windText = windText;
        this.pressureText = pressureText;
        this.visibilityText = visibilityText;
    }

    /**
     * This field is declared after the constructor. Java treats field declarations the same
     * wherever they appear in the class body, so the constructor's assignment to it is valid.
     */
    @NonNull
    public final ViewFlipper flipper;

    /**
     * Each of these five TextViews comes from its own ID lookup in bind. Because they share a
     * type, swapping two IDs or two constructor arguments would still compile and run, but each
     * field would show the other's view.
     */
    @NonNull
    public final TextView temperatureText;
    @NonNull
    public final TextView humidityText;
    @NonNull
    public final TextView windText;
    @NonNull
    public final TextView pressureText;
    @NonNull
    public final TextView visibilityText;

    /**
     * Returns the SwipeRefreshLayout root, the same object held in refreshLayout.
     */
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentWeatherDetailBinding bind(@NonNull View rootView) {
        // missingId starts at 0 but is overwritten just before every throw, so the message always
        // gets the ID whose lookup failed, never 0.
        int missingId = 0;
        // The lookups run in this order and the first null aborts the bind. A layout missing both
        // the flipper and the toolbar therefore reports only the flipper.
        ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, 2131296331);
        if (flipper == null) {
            missingId = 2131296331;
            // getResourceName expands the numeric ID into its full resource name, so the message
            // reads "Missing required view with ID: " followed by that name.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, 2131296418);
        if (collapsingToolbar == null) {
            missingId = 2131296418;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, 2131296506);
        if (fab == null) {
            missingId = 2131296506;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296523);
        if (constraintLayout == null) {
            missingId = 2131296523;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296566);
        if (imageView == null) {
            missingId = 2131296566;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296647);
        if (headerLayout == null) {
            missingId = 2131296647;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296648);
        if (infoLayout == null) {
            missingId = 2131296648;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, 2131296679);
        if (appBar == null) {
            missingId = 2131296679;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        // Unlike the other lookups, this one uses the generated R constant, and it reports that
        // same constant when the view is missing.
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
        if (scrollView == null) {
            missingId = R.id.scrollView;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        // There is no lookup here: the root is cast directly. A root of any other type throws
        // ClassCastException at this point, and only after the nine earlier children were found.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131296991);
        if (toolbar == null) {
            missingId = 2131296991;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        TextView temperatureText = (TextView) ViewBindings.findChildViewById(rootView, 2131297026);
        if (temperatureText == null) {
            missingId = 2131297026;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        TextView humidityText = (TextView) ViewBindings.findChildViewById(rootView, 2131297030);
        if (humidityText == null) {
            missingId = 2131297030;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        TextView windText = (TextView) ViewBindings.findChildViewById(rootView, 2131297135);
        if (windText == null) {
            missingId = 2131297135;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        TextView pressureText = (TextView) ViewBindings.findChildViewById(rootView, 2131297141);
        if (pressureText == null) {
            missingId = 2131297141;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        TextView visibilityText = (TextView) ViewBindings.findChildViewById(rootView, 2131297036);
        if (visibilityText == null) {
            missingId = 2131297036;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }

        // The root is passed twice, first as rootView and again as refreshLayout. Every other
        // argument is a child found above.
        return new FragmentWeatherDetailBinding(
                refreshLayout,
                flipper,
                collapsingToolbar,
                fab,
                constraintLayout,
                imageView,
                headerLayout,
                infoLayout,
                appBar,
                scrollView,
                refreshLayout,
                toolbar,
                temperatureText,
                humidityText,
                windText,
                pressureText,
                visibilityText
        );
    }
}
