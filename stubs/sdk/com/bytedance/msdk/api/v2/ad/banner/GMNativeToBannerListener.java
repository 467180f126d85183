package com.bytedance.msdk.api.v2.ad.banner;

import android.view.View;

/**
 * Stand-in for GMNativeToBannerListener of the GroMore mediation SDK: turns a native ad served into
 * a banner slot into a view; by default there is none.
 */
public abstract class GMNativeToBannerListener {
    public View getGMBannerViewFromNativeAd(GMNativeAdInfo ad) {
        return null;
    }
}
