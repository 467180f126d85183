/*
 * Builds the About screen. It shows the app name with a version string, places an AboutFragment,
 * opens a web page from the name text with an 800 ms debounce, and counts toolbar taps to reveal a
 * debug dialog. AlertDialogConfigurator, AlertRootViewProvider and AlertConfirmListener assemble
 * that dialog. All three share one DialogEditTextBinding, so the OK handler reads the number typed
 * into the view on screen.
 */
package com.callanix.weather.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.callanix.weather.R;
import com.callanix.weather.base.BaseActivity;
import com.callanix.weather.databinding.ActivityAboutBinding;
import com.callanix.weather.databinding.DialogEditTextBinding;
import com.callanix.weather.ui.fragment.AboutFragment;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import app.analytics.AnalyticsProxy;

import kotlin.jvm.internal.Intrinsics;

import dialogs.AlertDialogs;

public final class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    /**
     * Toolbar tap counter; as a plain field it starts at 0 in every new activity instance.
     */
    public int clickCount;

    public AboutActivity() {
        super();
    }

    // Ten taps on the toolbar open the debug dialog
    public static final void onLogoClick(AboutActivity aboutActivity, View view) {
        Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
        int count = aboutActivity.clickCount + 1;
        aboutActivity.clickCount = count;
        if (count == 10) {
            // Reset before opening the dialog so ten more taps are needed; taps eleven to nineteen
            // only count up again.
            aboutActivity.clickCount = 0;
            aboutActivity.showDebugDialog();
        }
    }

    public final void showDebugDialog() {
        // A fresh binding per dialog gives each dialog its own input view, which the configurator
        // and the OK listener both use.
        DialogEditTextBinding inflate = DialogEditTextBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        AlertDialogs.alert(this, Integer.valueOf(R.string.debug_mode_title), null, new AlertDialogConfigurator(inflate)).show();
    }

    @Override // com.callanix.weather.base.BaseActivity
    public ActivityAboutBinding inflateBinding() {
        ActivityAboutBinding inflate = ActivityAboutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override // com.callanix.weather.base.BaseActivity
    public void initView(Bundle bundle) {
        Fragment fragment;
        ActivityAboutBinding binding = getBinding();
        binding.versionText.setText(Intrinsics.stringPlus(getResources().getString(R.string.app_name), " " + "V1.7.27"));
        binding.titleBar.setTitle(getString(R.string.about));
        // Reuse a fragment already registered under the tag, such as one the fragment manager
        // restored, so replace does not add a second copy.
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("aboutFragment");
        if (findFragmentByTag == null) {
            fragment = new AboutFragment();
        } else {
            fragment = findFragmentByTag;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.full_screen_fragment_container, fragment, "aboutFragment").commit();
        View nameText = binding.tvName;
        // 800 ms debounce window: a second tap inside it is dropped.
        nameText.setOnClickListener(new DebounceClickListener(nameText, 800, this));
        binding.titleBar.getToolbar().setOnClickListener(view -> onLogoClick(this, view));
        AnalyticsProxy.INSTANCE.trackEvent("Page_Enter2", MapsKt.mapOf(TuplesKt.to("ACT_ABOUT", "Entered")));
    }
}
