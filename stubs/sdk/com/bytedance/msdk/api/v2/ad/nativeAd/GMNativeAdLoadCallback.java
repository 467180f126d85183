package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

/**
 * Stand-in for GMNativeAdLoadCallback of the GroMore mediation SDK: the result of a feed load.
 */
public interface GMNativeAdLoadCallback {
    void onAdLoaded(List<? extends GMNativeAd> ads);

    void onAdLoadedFail(AdError adError);
}
