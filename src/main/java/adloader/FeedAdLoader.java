package adloader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a number of mediation feed ads per load call and keeps the ones handed back to it.
 */
public final class FeedAdLoader {

    private final Activity activity;
    private final GMNativeAdLoadCallback loadCallback;

    private final List<GMNativeAd> ads = new ArrayList<>();
    private boolean failed;

    public FeedAdLoader(Activity activity, GMNativeAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * adStyleType 1 asks for express (template) ads, which render their own view.
     */
    public void load(String adUnitId, int count, int adStyleType) {
        // count goes straight to the slot as the number of ads asked for. adStyleType picks
        // express or native rendering.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder().setAdStyleType(adStyleType).setAdCount(count).build();
        // No reference to the GMUnifiedNativeAd is kept. Loaded ads reach this class only through
        // loadCallback.
        new GMUnifiedNativeAd(activity, adUnitId).loadAd(adSlot, loadCallback);
    }

    public void addAd(GMNativeAd ad) {
        ads.add(ad);
    }

    public void markFailed() {
        failed = true;
    }
}
