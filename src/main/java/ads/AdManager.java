/*
 * Declares the ad operations a provider implements: setup, banners, a launch ad that receives a
 * callback to start the main activity, native ads, reward video load and show, and teardown.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AdManager {
    void init(Context context);
    void loadBanners(Context context, ViewGroup... viewGroup);
    void appLaunchAd(Context context, ViewGroup viewGroup, Function0<Unit> startMainActivity);
    void loadNativeAd(Context context, ViewGroup viewGroup, String adId);
    void rewardVideoAd(Context context);
    void destroy();
    void showRewardVideoAd(Activity activity);
}
