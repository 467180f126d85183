/*
 * Runs the more-settings preference screen. It builds the preference tree, hides or shows entries
 * by app mode and debug state, and turns taps into screen launches, event-bus posts or
 * privacy-mode checks. It also reacts to stored preference changes. Taps arrive through
 * onPreferenceTreeClick. Value changes arrive through onSharedPreferenceChanged, which is
 * registered only between onResume and onPause. Several paths post on the LiveEventBus
 * "notifications" or "RECREATE" channels instead of acting directly, and credentialLauncher keeps
 * the privacy-mode switch in step with the result of a device-credential prompt.
 */
package com.callanix.weather.ui.fragment;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;

import app.analytics.AnalyticsProxy;
import app.util.ContextUtils;
import app.util.FingerprintHelper;
import app.util.FragmentMessagesKt;

import appcontext.AppContextHolder;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.helper.ContextHelper;

import com.callanix.weather.App;
import com.callanix.weather.R;
import com.callanix.weather.base.BasePreferenceFragment;
import com.callanix.weather.help.ThemeConfig;
import com.callanix.weather.ui.activity.AboutActivity;
import com.callanix.weather.ui.activity.ConfigActivity;
import com.callanix.weather.ui.activity.FeedbackActivity;
import com.callanix.weather.ui.widget.prefs.NameListPreference;
import com.callanix.weather.ui.widget.prefs.SwitchPreference;

import helper.AppHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import settings.AppSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 * 更多设置
 */
public final class MoreSettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final Lazy<AppHelper> helper = LazyKt.lazy(HelperFactory.INSTANCE);

    /**
     * Created as a field initialiser because registerForActivityResult must be called before the
     * fragment is created. That registration is what lets the privacyMode click launch it later.
     */
    public final ActivityResultLauncher<Intent> credentialLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (activityResult) -> {
        // RESULT_OK means the credential was confirmed and privacy mode stays
        // off. Any other result turns the switch back on. If the preference is missing, nothing
        // changes.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {

        } else {
            SwitchPreference privacyPreference = (SwitchPreference) findPreference("privacyMode");
            if (privacyPreference == null) {
                return;
            }
            privacyPreference.setChecked(true);
        }
    });

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_more_settings);
        // Visibility is set only here, so these three stay hidden for any app mode other than "2"
        // until preferences are built again.
        if (!Intrinsics.areEqual(App.Companion.getAppMode(), "2")) {
            Preference notifications = findPreference("notifications");
            if (notifications != null) {
                notifications.setVisible(false);
            }
            Preference notifyStyle = findPreference("notifyStyle");
            if (notifyStyle != null) {
                notifyStyle.setVisible(false);
            }
            Preference showWeatherMsg = findPreference("showSceneName");
            if (showWeatherMsg != null) {
                showWeatherMsg.setVisible(false);
            }
        }
        NameListPreference themeMode = (NameListPreference) findPreference("themeMode");
        if (themeMode != null) {
            // Returning true lets the new value be stored. The theme is applied in a posted
            // runnable, which runs only after this listener has returned. If the view does not
            // exist yet, the value is still stored but no theme is applied here.
            themeMode.setOnPreferenceChangeListener((preference, newValue) -> {
                View v = MoreSettingsFragment.this.getView();
                if (v != null) {
                    v.post(() -> applyTheme(MoreSettingsFragment.this));
                }
                return true;
            });
        }
        // 调试模式下显示语言选项
        if (App.Companion.isDebug()) {
            NameListPreference language = (NameListPreference) findPreference("language");
            if (language != null) {
                language.setVisible(true);
            }
        }
        // Logged once each time the preference tree is built.
        AnalyticsProxy.INSTANCE.trackEvent("Page_Enter2", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("ACT_MORE_SETTINGS", "Entered")));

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
                case "notifications":{
                    // Reposts the stored notification flag on the "notifications" channel.
                    // onSharedPreferenceChanged makes the same post for notifyStyle and
                    // showSceneName.
                    Boolean notifications = AppSettings.INSTANCE.getNotifications();
                    LiveEventBus.get("notifications").post(notifications);
                    break;
                }
                case "hideFromRecent": {
                    App.Companion.excludeFromRecents();
                    break;
                }
                case "theme_setting": {
                    Intent intent = new Intent(requireContext(), ConfigActivity.class);
                    // ConfigActivity serves several entries that differ only by configType: 1
                    // here, then 2, 5 and 7 below, and 10 from ExperimentalFragment.
                    intent.putExtra("configType",1);
                    startActivity(intent);
                    break;
                }
                case "web_dav_setting": {
                    Intent intent = new Intent(requireContext(), ConfigActivity.class);
                    intent.putExtra("configType",2);
                    startActivity(intent);
                    break;
                }
                case "appWidgets": {
                    Intent intent = new Intent(requireContext(), ConfigActivity.class);
                    intent.putExtra("configType",5);
                    startActivity(intent);
                    break;
                }
                case "experimental": {
                    Intent intent = new Intent(requireContext(), ConfigActivity.class);
                    intent.putExtra("configType",7);
                    startActivity(intent);
                    break;
                }
                case "feedback": {
                    startActivity(new Intent(requireContext(), FeedbackActivity.class));
                    break;
                }

                case "about": {
                    Intent intent = new Intent(requireContext(), AboutActivity.class);
                    startActivity(intent);
                    break;
                }

                case "privacyMode": {
                    // A false value means privacy mode is being switched off, which first needs a
                    // credential confirmation. A true value means it is being switched on, which
                    // needs usable fingerprint hardware.
                    Boolean privacyMode = AppSettings.INSTANCE.getPrivacyMode();
                    if (!privacyMode) {
                        // 关闭隐私模式前先验证设备凭据; with no secure lock screen there is none to confirm
                        Intent credentialIntent = ((KeyguardManager) ContextHelper.getSystemService(Context.KEYGUARD_SERVICE))
                                .createConfirmDeviceCredentialIntent(getString(R.string.credential_title), "");
                        // When the intent is null nothing is launched, and the switch keeps its
                        // off state.
                        if (credentialIntent != null) credentialLauncher.launch(credentialIntent);
                        break;
                    }
                    FingerprintHelper fingerprintHelper = FingerprintHelper.INSTANCE;
                    // Switching on is accepted only when all three fingerprint checks pass, and
                    // then the switch is left on. Each failed check shows its own toast and then
                    // falls through to the code below.
                    if (fingerprintHelper.isMarshmallowOrLater() && fingerprintHelper.isHardwareAvailable()) {
                        if (fingerprintHelper.isEnrolled()) {
                            FragmentMessagesKt.showToast(this, R.string.privacy_mode_on);
                            break;
                        } else {
                            FragmentMessagesKt.showToast(this, R.string.fingerprint_not_enrolled);
                        }
                    } else {
                        FragmentMessagesKt.showToast(this, R.string.fingerprint_not_supported);
                    }
                    // Reached only after one of the two failure toasts. The switch is unchecked so
                    // the screen shows privacy mode as off.
                    SwitchPreference privacyPreference = (SwitchPreference) findPreference("privacyMode");
                    if (privacyPreference == null) {
                        break;
                    }
                    privacyPreference.setChecked(false);
                    break;
                }
                case "gzGzh":{
                    Context context  = requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // Same copy-and-dialog action as in ContactUsFragment. It is the last case, so
                    // no break is needed.
                    ContextUtils.copyToClipboard(context, "晴雨小站", "晴雨小站");
                    ContextUtils.showDialog(context, "晴雨小站", "已复制[晴雨小站]，前往微信关注吧");

                }
            }
        }
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume, matching the unregister in onPause.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        // Refreshed from AppSettings on every resume, so a value changed elsewhere while this
        // screen was paused is shown again.
        SwitchPreference notifications = (SwitchPreference) findPreference("notifications");
        if (notifications != null) {
            notifications.setChecked(AppSettings.INSTANCE.getNotifications());
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null) {
            switch (key) {
                case "language": {
                    // The restart is scheduled 1000 ms later on the list view's message queue
                    // instead of running inside this callback.
                    View v = MoreSettingsFragment.this.getListView();
                    v.postDelayed(() -> restartApp(), 1_000);
                    break;
                }
                case "notifyStyle": {
                    Boolean notifications = AppSettings.INSTANCE.getNotifications();
                    LiveEventBus.get("notifications").post(notifications);
                    break;
                }
                case "appMode": {
                    String appMode = AppSettings.INSTANCE.getAppMode();
                    // checkNotNull throws if no app mode is stored. The mode becomes the App.appMode
                    // that onCreatePreferences compares with "2".
                    Intrinsics.checkNotNull(appMode);
                    App.Companion.setAppMode(appMode);
                    // Posted after App.appMode is updated, so anything that rebuilds on this event
                    // sees the new mode.
                    LiveEventBus.get("RECREATE").post("");
                    break;
                }
                case "showSceneName": {
                    Boolean notifications = AppSettings.INSTANCE.getNotifications();
                    LiveEventBus.get("notifications").post(notifications);
                    break;
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }

    private static void applyTheme(MoreSettingsFragment fragment) {
        // Called from the posted runnable. checkNotNullParameter throws NullPointerException for a
        // null fragment, and requireContext throws IllegalStateException if the fragment has
        // detached before the runnable runs.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ThemeConfig themeConfig = ThemeConfig.INSTANCE;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        themeConfig.applyTheme(context);
    }

    private static void restartApp() {
        // Takes its context from AppContextHolder rather than the fragment, so the delayed call
        // does not depend on the fragment still being attached.
        ContextUtils.restart(AppContextHolder.getAppContext());
    }
}
