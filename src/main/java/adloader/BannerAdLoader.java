/*
 * Wraps the mediation SDK's banner ad for one Activity. The constructor fixes the Activity and the
 * three listeners. Each load call creates a fresh GMBannerAd for the given ad unit, attaches the
 * listeners and starts the request, and the result arrives through the load callback.
 */
package adloader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Loads one mediation banner per load call; the ad from the last call stays in getAd().
 */
public final class BannerAdLoader {

    private final Activity activity;
    private final GMBannerAdLoadCallback loadCallback;
    private final GMBannerAdListener listener;
    private final GMNativeToBannerListener nativeToBannerListener;

    private GMBannerAd ad;
    private boolean shown;

    public BannerAdLoader(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener listener, GMNativeToBannerListener nativeToBannerListener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.listener = listener;
        this.nativeToBannerListener = nativeToBannerListener;
    }

    /**
     * The field is reassigned before loading, so getAd() returns this call's ad even while it is
     * still loading. The listeners are attached before loadAd, so they are in place when the
     * request starts.
     */
    public void load(String adUnitId) {
        ad = new GMBannerAd(activity, adUnitId);
        ad.setAdBannerListener(listener);
        ad.setNativeToBannerListener(nativeToBannerListener);
        ad.loadAd(new GMAdSlotBanner.Builder().build(), loadCallback);
    }

    /**
     * Null until the first load call.
     */
    public GMBannerAd getAd() {
        return ad;
    }

    public void markShown() {
        shown = true;
    }
}
