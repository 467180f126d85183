package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.Map;

/**
 * Stand-in for GMNativeAd of the GroMore mediation SDK: one loaded feed ad. The stand-in SDK never
 * loads one.
 */
public interface GMNativeAd {
    int getAdNetworkPlatformId();

    Map<String, Object> getMediaExtraInfo();

    boolean hasDislike();

    void setDislikeCallback(Activity activity, GMDislikeCallback callback);

    void setNativeAdListener(GMNativeExpressAdListener listener);

    void setVideoListener(GMVideoListener listener);

    View getExpressView();

    void render();
}
