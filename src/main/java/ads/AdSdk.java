/*
 * Initialises the mediation ad SDK with a fixed app id and the app name read from string
 * resources.
 */
package ads;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.callanix.weather.R;

/**
 * Starts the mediation ad SDK under the app's ad account.
 */
public final class AdSdk {

    /**
     * Shared instance; the class keeps no state, and initSdk is all it offers.
     */
    public static final AdSdk INSTANCE = new AdSdk();

    public final void initSdk(Context context) {
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder()
                .setAppId("YOUR_AD_APP_ID")
                .setAppName(context.getString(R.string.app_name))
                .build());
    }
}
