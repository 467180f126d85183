package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Stand-in for GMBannerAd of the GroMore mediation SDK: loads no banner and tells its callback so.
 */
public class GMBannerAd {
    public GMBannerAd(Activity activity, String adUnitId) {
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
    }

    public void setNativeToBannerListener(GMNativeToBannerListener listener) {
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        callback.onAdFailedToLoad(new AdError(-1, "no ad SDK in this build"));
    }

    public boolean isReady() {
        return false;
    }

    public View getBannerView() {
        return null;
    }

    public void destroy() {
    }
}
