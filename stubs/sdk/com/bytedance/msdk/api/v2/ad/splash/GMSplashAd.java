package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for GMSplashAd of the GroMore mediation SDK: loads no splash ad and tells its callback
 * so.
 */
public class GMSplashAd {
    public GMSplashAd(Activity activity, String adUnitId) {
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
    }

    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        callback.onSplashAdLoadFail(new AdError(-1, "no ad SDK in this build"));
    }

    public void showAd(ViewGroup container) {
    }

    /** Per-network load details; the stand-in SDK asks no network. */
    public List<Object> getAdLoadInfoList() {
        return Collections.emptyList();
    }

    public void destroy() {
    }
}
