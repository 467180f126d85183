/*
 * A single shared INSTANCE implements AdManager by delegating to whatever manager sits in the
 * static adManager field. Until setAdManager installs one, or after null is set, each method
 * silently does nothing. Because the field is static, the installed delegate is shared by every
 * caller regardless of which instance they use.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Arrays;

/**
 * Forwards every call to the installed ad manager, if one has been set.
 */
public final class AdManagerHolder implements AdManager {

    public static final AdManagerHolder INSTANCE =  new AdManagerHolder();

    /**
     * Static and public, so it can also be assigned directly; any write replaces the delegate for
     * all callers at once.
     */
    public static AdManager adManager;

    @Override
    public void init(Context context) {
            if (adManager != null) {
                adManager.init(context);
            }
    }

    @Override
    public void loadBanners(Context context, ViewGroup... viewGroup) {
            if (adManager != null) {
                // The delegate receives a copy of the array, so changes it makes don't reach the
                // caller's array. Passing an explicit null array throws NullPointerException on
                // length, but only when a delegate is set.
                adManager.loadBanners(context, Arrays.copyOf(viewGroup, viewGroup.length));
            }
    }

    @Override
    public void appLaunchAd(Context context, ViewGroup viewGroup, Function0<Unit> startMainActivity) {
            if (adManager != null) {
                adManager.appLaunchAd(context, viewGroup, startMainActivity);
            }
    }

    @Override
    public void loadNativeAd(Context context, ViewGroup viewGroup, String adId) {
            if (adManager != null) {
                adManager.loadNativeAd(context, viewGroup, adId);
            }
    }

    @Override
    public void destroy() {
            if (adManager != null) {
                adManager.destroy();
            }
    }

    @Override
    public void rewardVideoAd(Context context) {
            if (adManager != null) {
                adManager.rewardVideoAd(context);
            }
    }

    /**
     * An instance method that writes the static field; passing null turns every forwarded call
     * into a no-op.
     */
    public final void setAdManager(AdManager adManager) {
        AdManagerHolder.adManager = adManager;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
            if (adManager != null) {
                adManager.showRewardVideoAd(activity);
            }
    }
}
