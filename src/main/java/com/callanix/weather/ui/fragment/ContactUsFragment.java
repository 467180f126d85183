/*
 * Shows the contact-us preference screen and turns taps on its entries into actions: copying a
 * name to the clipboard with a hint dialog, opening a group-join deep link, launching the feedback
 * screen, or opening one of two fixed pages in WebActivity. onCreatePreferences loads the layout
 * and logs one page-entry analytics event. onPreferenceTreeClick chooses the action by preference
 * key and then returns the base class result. The fragment is a shared-preference listener only
 * between onResume and onPause, and its change callback does nothing.
 */
package com.callanix.weather.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;

import app.analytics.AnalyticsProxy;
import app.util.ContextUtils;
import app.util.FragmentMessagesKt;

import com.callanix.weather.R;
import com.callanix.weather.base.BasePreferenceFragment;
import com.callanix.weather.ui.activity.FeedbackActivity;
import com.callanix.weather.ui.activity.WebActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 联系我们
 */
public final class ContactUsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Both addresses are passed unchanged to WebActivity.Companion.createIntent, by the "feedback"
     * and "wechatGroup" keys.
     */
    public final String feedbackUrl = "https://www.wjx.cn/vj/mtrDOaQ.aspx";
    public final String wechatGroupUrl = "https://mp.weixin.qq.com/s/4YvEipTLnrRTUfHnpthb5w";


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_contact_us);
        AnalyticsProxy.INSTANCE.trackEvent("Page_Enter2", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("ACT_CONTACT_US", "Entered")));

    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // A null preference, or one without a key, skips the switch, so the base class still
        // receives every click.
        String key = preference == null ? null : preference.getKey();
        if (key != null) {
            switch (key) {
                case "gzGzh":{
                    Context context  = requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // The same text serves as both the clip label and the clip content, and the
                    // dialog then tells the user it was copied.
                    ContextUtils.copyToClipboard(context, "晴雨小站", "晴雨小站");
                    ContextUtils.showDialog(context, "晴雨小站", "已复制[晴雨小站]，前往微信关注吧");
                    break;
                }
                case "qqGroup": {
                    // The argument is an opaque key appended to the deep link built in
                    // joinQqGroup. The boolean result is ignored here.
                    this.joinQqGroup("fUiD3yrfX3nd48lDQKl9dXMRtpYxBQ0t");
                    break;
                }
                case "feedback_online": {
                    startActivity(new Intent(requireContext(), FeedbackActivity.class));
                    break;
                }

                case "feedback": {
                    startActivity(WebActivity.Companion.createIntent(requireContext(), feedbackUrl));
                    break;
                }
                case "wechatGroup": {
                    startActivity(WebActivity.Companion.createIntent(requireContext(), wechatGroupUrl));
                    break;
                }

            }
        }
        // Handled keys also reach this call, so the base implementation alone decides whether the
        // click counts as consumed.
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
    /**
     * Builds an implicit intent whose custom-scheme URI ends with an already URL-encoded query,
     * then appends the key unencoded. Returns true when startActivity succeeds. If no installed
     * app handles the scheme, startActivity throws ActivityNotFoundException, and the catch turns
     * that into an on-screen message and a false result.
     */
    public final boolean joinQqGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Throwable th) {
            FragmentMessagesKt.showMessage(this, "添加失败,请手动添加");
            return false;
        }
    }
}
