package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * Stand-in for GMUnifiedNativeAd of the GroMore mediation SDK: loads no feed ad and tells its
 * callback so.
 */
public class GMUnifiedNativeAd {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        callback.onAdLoadedFail(new AdError(-1, "no ad SDK in this build"));
    }
}
