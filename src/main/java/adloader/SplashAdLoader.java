/*
 * Wraps the mediation SDK's splash ad for one Activity. load creates a GMSplashAd for the ad unit,
 * attaches the splash listener and requests it, and the result is reported through the load
 * callback. destroy releases the current ad.
 */
package adloader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Loads one mediation splash ad; the caller shows it from the load callback through getAd().
 */
public final class SplashAdLoader {

    private final Activity activity;
    private final GMSplashAdLoadCallback loadCallback;
    private final GMSplashAdListener listener;

    private GMSplashAd ad;
    private boolean loaded;

    public SplashAdLoader(Activity activity, GMSplashAdLoadCallback loadCallback, GMSplashAdListener listener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.listener = listener;
    }

    /**
     * Each call replaces the held ad, so getAd() and destroy() act on the latest one.
     */
    public void load(String adUnitId) {
        ad = new GMSplashAd(activity, adUnitId);
        ad.setAdSplashListener(listener);
        ad.loadAd(new GMAdSlotSplash.Builder().build(), loadCallback);
    }

    public GMSplashAd getAd() {
        return ad;
    }

    public void markLoaded() {
        loaded = true;
    }

    /**
     * Does nothing before the first load.
     */
    public void destroy() {
        if (ad != null) ad.destroy();
    }
}
