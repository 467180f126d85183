/*
 * Shows the labs preference screen and logs a page-entry analytics event when its layout is
 * loaded. Taps are dispatched by key either to a rewarded video ad or to ConfigActivity with
 * configType 10. The keys "forward" and "danmu", like any key not listed, do nothing here and go
 * straight to the base class. The shared-preference listener is attached on resume and detached on
 * pause, and its callback is empty.
 */
package com.callanix.weather.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;

import app.analytics.AnalyticsProxy;

import com.callanix.weather.R;
import com.callanix.weather.base.BasePreferenceFragment;
import com.callanix.weather.ui.activity.ConfigActivity;

import ads.AdManagerHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * 实验室
 */
public final class ExperimentalFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_labs);
        AnalyticsProxy.INSTANCE.trackEvent("Page_Enter2", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("ACT_LABS", "Entered")));

    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference == null ? null : preference.getKey();
        if (key != null) {
            switch (key) {
                case "adCancel": {
                    AdManagerHolder adHolder = AdManagerHolder.INSTANCE;
                    // Passes the hosting activity. requireActivity throws IllegalStateException if
                    // the fragment is not attached.
                    adHolder.showRewardVideoAd(requireActivity());
                    break;
                }
                case  "tts_config": {
                    Intent intent = new Intent(requireContext(), ConfigActivity.class);
                    // ConfigActivity is also opened from MoreSettingsFragment with configType 1,
                    // 2, 5 and 7, so this entry differs only by the value 10.
                    intent.putExtra("configType",10);
                    startActivity(intent);
                    break;
                }
                case "forward":
                case "danmu":{
                    break;
                }
            }
        }
        // Every path, handled key or not, returns the base class result.
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }
}
