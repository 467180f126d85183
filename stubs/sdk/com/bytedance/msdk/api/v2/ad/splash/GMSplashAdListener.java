package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for GMSplashAdListener of the GroMore mediation SDK: events of a shown splash ad.
 */
public interface GMSplashAdListener {
    void onAdShowFail(AdError adError);

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();

    void onAdSkip();
}
