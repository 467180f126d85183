/*
 * Wires the app's ad slots to a mediation ad SDK: banner, feed (native express), rewarded video
 * and launch splash ads. Each load method builds a loader with callback objects, stores it in a
 * field and then calls load. The SDK later drives those callbacks, which log events, put rendered
 * views into the caller's ViewGroups and clear them on close or dislike. The loader fields are
 * shared between a load call and its callbacks, so calling the same method again replaces the
 * loader that earlier callbacks will read. The rewarded flow keeps a reward name from verification
 * until close, and the splash flow hands control back through the startMainActivity function.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.util.AppLogger;
import app.util.ContextUtils;
import app.util.DimenUtil;
import settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import adloader.BannerAdLoader;
import adloader.FeedAdLoader;
import adloader.SplashAdLoader;

/**
 * Every method here that takes a Context, except init, casts it to Activity, so callers must pass
 * an Activity or a ClassCastException is thrown.
 */
public final class MediationAdManager implements AdManager {

    /**
     * Log tag used by every log call in this class.
     */
    private final String tag = "AdManagerImpl";

    /**
     * Callbacks read these fields rather than a captured local, so they always see the loader from
     * the most recent call of the matching load method.
     */
    private BannerAdLoader bannerAd;
    private FeedAdLoader feedAd;
    private SplashAdLoader splashAd;

    /**
     * Holds the last non-empty list from a feed load. An empty result returns before this is
     * assigned, so the previous list stays in place.
     */
    private List<? extends GMNativeAd> nativeAds;
    /**
     * Set only by a verified reward callback and read when the rewarded ad closes. It is reset to
     * null at the start of each rewarded request.
     */
    private String rewardName;

    /**
     * Only the splash loader is released here. The banner and feed loaders are left as they are.
     */
    @Override
    public void destroy() {
        if (splashAd != null) splashAd.destroy();
    }

    /**
     * Delegates SDK start-up to the AdSdk singleton. Nothing else in this class checks whether it
     * has run.
     */
    @Override
    public void init(@NonNull Context context) {
        AdSdk.INSTANCE.initSdk(context);
    }

    /**
     * Loads a banner through BannerAdLoader for the given slot id and puts its view into viewGroup
     * once the SDK reports it loaded.
     */
    @Override
    public void loadNativeAd(@NonNull Context context, @NonNull ViewGroup viewGroup, @NonNull String id) {

        bannerAd = new BannerAdLoader((Activity) context, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                AppLogger.instance.debug(tag, "addBanner onAdLoaded", null);
                // The container is cleared before the ready check, so a banner that is loaded but
                // not ready still leaves viewGroup empty.
                viewGroup.removeAllViews();
                // The ad counts as showable only if the loader exists, holds an ad, and that ad
                // reports isReady. Any null yields false.
                if (bannerAd != null ? bannerAd.getAd() != null && bannerAd.getAd().isReady() : false) {
                    // The view wraps its content and gets a margin of 5 dp on all four sides,
                    // converted to pixels by DimenUtil.dp.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DimenUtil.dp(5), DimenUtil.dp(5), DimenUtil.dp(5), DimenUtil.dp(5));
                    viewGroup.addView(bannerAd != null && bannerAd.getAd() != null ? bannerAd.getAd().getBannerView() : null, params);
                } else {
                    AppLogger.instance.debug(tag, "addBanner onAdLoaded, bannerAd not ready!", null);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                AppLogger.instance.debug(tag, "addBanner onAdFailedToLoad,code=" + adError.code + ",msg=" + adError.message, null);
            }
        }, new GMBannerAdListener() {
            @Override
            public void onAdOpened() {
                AppLogger.instance.info(tag, "addBanner onAdOpened", null);
            }

            @Override
            public void onAdLeftApplication() {
                AppLogger.instance.info(tag, "addBanner onAdLeftApplication", null);
            }

            @Override
            public void onAdClosed() {
                AppLogger.instance.info(tag, "addBanner onAdClosed", null);
                // On close the view is removed and the underlying ad is destroyed, so showing
                // another banner takes a new loadNativeAd call.
                viewGroup.removeAllViews();
                if (bannerAd != null)
                    if (bannerAd.getAd() != null) bannerAd.getAd().destroy();
            }

            @Override
            public void onAdClicked() {
                AppLogger.instance.info(tag, "addBanner onAdClicked", null);
            }

            @Override
            public void onAdShow() {
                AppLogger.instance.info(tag, "addBanner onAdShow", null);
                // Tells the loader that the banner was actually displayed.
                if (bannerAd != null) bannerAd.markShown();
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                AppLogger.instance.info(tag, "addBanner onAdShowFail", null);
            }
        }, new GMNativeToBannerListener() {

            @Override
            public View getGMBannerViewFromNativeAd(GMNativeAdInfo ad) {
                // Keeps the SDK's default conversion of a native ad into a banner view.
                return super.getGMBannerViewFromNativeAd(ad);
            }
        });

        bannerAd.load(id);
    }

    /**
     * Requests one feed ad for each given ViewGroup. The ad at list index i is rendered into
     * viewGroup[i].
     */
    @Override
    public void loadBanners(@NonNull Context context, @NonNull ViewGroup... viewGroup) {

        boolean isNightTheme = AppSettings.INSTANCE.isNightMode();
        AppLogger.instance.debug(tag, "addFeedAd isNightTheme=" + isNightTheme, null);
        // Passes the app's night-mode setting to the SDK as 1 for night and 0 otherwise, before
        // the request is made, so the ads match the app theme.
        GMMediationAdSdk.setThemeStatus(isNightTheme ? 1 : 0);

        feedAd = new FeedAdLoader((Activity) context, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<? extends GMNativeAd> ads) {
                AppLogger.instance.debug(tag, "addFeedAd onAdLoaded", null);
                // An empty list ends the callback after logging. No container is touched and
                // nativeAds keeps its old value.
                if (ads.isEmpty()) {
                    AppLogger.instance.debug(tag, "addFeedAd,onAdLoaded, but ad is null!", null);
                    return;
                }
                AppLogger.instance.debug(tag, "addFeedAd,onAdLoaded Success", null);
                nativeAds = ads;

                for (GMNativeAd item : nativeAds) {
                    AppLogger.instance.debug(tag, "addFeedAd onAdLoaded,ttNativeAd adn=" + item.getAdNetworkPlatformId(), null);
                    // Each returned ad is registered with the loader before its listeners are
                    // attached below.
                    if (feedAd != null) feedAd.addAd(item);

                    // The media extra map is only logged: its coupon, live_room and product
                    // entries are printed and never used.
                    Map<String, Object> map = item.getMediaExtraInfo();
                    if (map != null) {
                        AppLogger.instance.debug(tag, "onAdLoaded coupon: " + map.get("coupon"), null);
                        AppLogger.instance.debug(tag, "onAdLoaded live_room: " + map.get("live_room"), null);
                        AppLogger.instance.debug(tag, "onAdLoaded product: " + map.get("product"), null);
                    }
                }

                if (nativeAds != null) {
                    // index advances for every list entry, null ones included, so ad positions
                    // stay aligned with the containers. For example, the third ad always targets
                    // viewGroup[2]. Its per-iteration copy, position, is what the inner callbacks
                    // capture, because they need an effectively final value.
                    int index = 0;
                    for (GMNativeAd item : nativeAds) {
                        // each ad is shown in the view group at the same position
                        int position = index;

                        // A dislike callback is installed only when the ad supports dislike.
                        // Choosing any dislike option empties that ad's container.
                        if (item != null && item.hasDislike())
                            item.setDislikeCallback((Activity) context, new GMDislikeCallback() {

                                @Override
                                public void onRefuse() {
                                }

                                @Override
                                public void onSelected(int selectedPosition, String value) {
                                    AppLogger.instance.debug(tag, "addFeedAd dislike onSelected " + value, null);
                                    viewGroup[position].removeAllViews();
                                }

                                @Override
                                public void onCancel() {
                                    AppLogger.instance.debug(tag, "addFeedAd dislike onCancel", null);
                                }

                                @Override
                                public void onShow() {
                                }
                            });

                        // Render success replaces the container's content with the ad's express
                        // view. Render failure only logs and leaves the container as it was.
                        if (item != null)
                            item.setNativeAdListener(new GMNativeExpressAdListener() {

                                @Override
                                public void onRenderSuccess(float width, float height) {
                                    AppLogger.instance.debug(tag, "addFeedAd onRenderSuccess,width=" + width + ",height=" + height, null);
                                    viewGroup[position].removeAllViews();
                                    viewGroup[position].addView(item != null ? item.getExpressView() : null);
                                }

                                @Override
                                public void onRenderFail(@NonNull View view, @NonNull String msg, int code) {
                                    AppLogger.instance.debug(tag, "addFeedAd onRenderFail,code=" + code + ",msg=" + msg, null);
                                }

                                @Override
                                public void onAdShow() {
                                    AppLogger.instance.debug(tag, "addFeedAd onAdShow", null);
                                }

                                @Override
                                public void onAdClick() {
                                    AppLogger.instance.debug(tag, "addFeedAd onAdClick", null);
                                }
                            });

                        // The video listener only logs playback events. It changes no state.
                        if (item != null)
                            item.setVideoListener(new GMVideoListener() {
                                @Override
                                public void onVideoStart() {
                                    AppLogger.instance.info(tag, "onVideoStart", null);
                                }

                                @Override
                                public void onVideoPause() {
                                    AppLogger.instance.info(tag, "onVideoPause", null);
                                }

                                @Override
                                public void onVideoResume() {
                                    AppLogger.instance.info(tag, "onVideoResume", null);
                                }

                                @Override
                                public void onVideoError(@NonNull AdError adError) {
                                    AppLogger.instance.info(tag, "onVideoError", null);
                                }

                                @Override
                                public void onVideoCompleted() {
                                    AppLogger.instance.info(tag, "onVideoCompleted", null);
                                }
                            });

                        // render is called after all listeners are attached, so the render result
                        // reaches the express listener above.
                        if (item != null) item.render();
                        index++;
                    }
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                AppLogger.instance.debug(tag, "addFeedAd onAdLoadedFail,code=" + adError.code + ",msg=" + adError.message, null);
                // Reports the failure to the loader. No container is changed.
                if (feedAd != null) feedAd.markFailed();
            }
        });

        // Uses a fixed feed slot id and passes the number of containers as the ad count.
        feedAd.load("102106197", viewGroup.length, 1);
    }

    @Override
    public void rewardVideoAd(@NonNull Context context) {
        // Requires an Activity, because the cast happens before the rewarded flow starts.
        showRewardVideoAd((Activity) context);
    }

    @Override
    public void showRewardVideoAd(@NonNull Activity activity) {
        AppLogger.instance.debug(tag, "showRewardVideoAd...", null);
        // Uses the SDK's own ad manager directly, not the mediation loaders used by the other
        // methods.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("948716349")//广告位id
                .setAdLoadType(TTAdLoadType.PRELOAD)//用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                .build();
        //请求广告，对请求回调的广告作渲染处理
        this.rewardName = null;
        // If no TTAdNative is returned, the method only logs the start and requests nothing.
        if (ttAdNative != null) {
            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, @NonNull String message) {
                    AppLogger.instance.debug(tag, "showRewardVideoAd error ,Code=" + code + ", message=" + message, null);
                }

                @Override
                public void onRewardVideoCached() {
                    AppLogger.instance.debug(tag, "showRewardVideoAd onRewardVideoCached", null);
                }

                @Override
                public void onRewardVideoAdLoad(@NonNull TTRewardVideoAd ad) {
                    // The ad is shown as soon as it loads, after the interaction listener is set,
                    // so the listener receives the show, reward and close events.
                    AppLogger.instance.debug(tag, "showRewardVideoAd onRewardVideoAdLoad", null);
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            AppLogger.instance.debug(tag, "showRewardVideoAd onAdShow", null);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            AppLogger.instance.debug(tag, "showRewardVideoAd onAdVideoBarClick", null);
                        }

                        // The reward is granted on close, not on verification. The toast and the
                        // new expiry time happen only if a verified reward arrived during this ad.
                        @Override
                        public void onAdClose() {
                            AppLogger.instance.debug(tag, "showRewardVideoAd onAdClose", null);
                            if (rewardName != null) {
                                ContextUtils.showToast(activity, "恭喜，您已获得" + rewardName);
                                Calendar cal = Calendar.getInstance();
                                // Sets the ad expiry time to the same clock time on the next
                                // calendar day, taken from the moment of closing.
                                cal.add(Calendar.DATE, 1);
                                AppSettings.INSTANCE.setAdExpireTime(cal.getTimeInMillis());
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            AppLogger.instance.debug(tag, "showRewardVideoAd onVideoComplete", null);
                        }

                        @Override
                        public void onVideoError() {
                            AppLogger.instance.debug(tag, "showRewardVideoAd onVideoError", null);
                        }

                        // The rewardName parameter shadows the field, which is why the assignment
                        // needs MediationAdManager.this. An unverified callback leaves the field
                        // null, so closing grants nothing.
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            if (rewardVerify)
                                MediationAdManager.this.rewardName = rewardName;
                            AppLogger.instance.debug(tag, "showRewardVideoAd onRewardVerify rewardVerify=" + rewardVerify + ",rewardName=" + rewardName, null);
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            AppLogger.instance.debug(tag, "showRewardVideoAd onRewardArrived", null);
                        }

                        @Override
                        public void onSkippedVideo() {
                            AppLogger.instance.debug(tag, "showRewardVideoAd onSkippedVideo", null);
                        }
                    });

                    //传参展示
                    ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                }

                // This overload, which receives the cached ad, only logs. Showing is driven by
                // onRewardVideoAdLoad.
                @Override
                public void onRewardVideoCached(@NonNull TTRewardVideoAd ad) {
                    AppLogger.instance.debug(tag, "showRewardVideoAd onRewardVideoCached", null);
                }
            });
        }
    }

    /**
     * The splash loader is stored in splashAd so that its callbacks and destroy can reach it.
     */
    @Override
    public void appLaunchAd(@NonNull Context context, @NonNull ViewGroup viewGroup, @NonNull Function0<Unit> startMainActivity) {

        // The context must be an Activity. startMainActivity runs on load failure, timeout, show
        // failure, dismissal and skip.
        splashAd = new SplashAdLoader((Activity) context, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                AppLogger.instance.debug(tag, "addSplashAd onSplashAdLoadSuccess", null);
                // The loader is marked as loaded before showing, then the splash is shown inside
                // viewGroup.
                if (splashAd != null) splashAd.markLoaded();

                // Reads the field once into a local, so the null checks and the show call all use
                // the same loader.
                SplashAdLoader ad = splashAd;
                if (ad != null) {
                    if (ad.getAd() != null) ad.getAd().showAd(viewGroup);
                }
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                AppLogger.instance.debug(tag, "addSplashAd onSplashAdLoadFail,code=" + adError.code + ",msg=" + adError.message, null);

                SplashAdLoader ad = splashAd;
                // Logs the SDK's per-source load information from the loader's ad, or null if
                // there is none, before continuing to the main screen.
                AppLogger.instance.debug(tag, "addSplashAd ad load info:" + (ad != null && ad.getAd() != null ? ad.getAd().getAdLoadInfoList() : null), null);
                startMainActivity.invoke();
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout also moves on to the main screen, so a slow network cannot hold the
                // launch screen indefinitely.
                AppLogger.instance.debug(tag, "onAdLoadTimeout", null);
                startMainActivity.invoke();
            }
        }, new GMSplashAdListener() {

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                AppLogger.instance.debug(tag, "addSplashAd onAdShowFail", null);
                startMainActivity.invoke();
            }

            // Showing and clicking do not move on. Only dismissal, skip or a failure calls
            // startMainActivity.
            @Override
            public void onAdShow() {
                AppLogger.instance.debug(tag, "addSplashAd onAdShow", null);
            }

            @Override
            public void onAdClicked() {
                AppLogger.instance.debug(tag, "addSplashAd onAdClicked", null);
            }

            @Override
            public void onAdDismiss() {
                AppLogger.instance.debug(tag, "addSplashAd onAdDismiss", null);
                startMainActivity.invoke();
            }

            @Override
            public void onAdSkip() {
                AppLogger.instance.debug(tag, "addSplashAd onAdSkip", null);
                startMainActivity.invoke();
            }
        });

        // Starts the splash request with a fixed slot id. All results arrive through the callbacks
        // above.
        splashAd.load("102106196");
    }
}
