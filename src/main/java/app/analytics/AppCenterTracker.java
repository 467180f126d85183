/*
 * Sends each event to two analytics backends. init starts App Center with its Analytics and
 * Crashes modules. trackEvent logs the event, records it in App Center, then records it in Umeng's
 * MobclickAgent.
 */
package app.analytics;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.EventProperties;
import com.microsoft.appcenter.crashes.Crashes;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import app.util.AppLogger;

import appcontext.AppContextHolder;

public final class AppCenterTracker implements AnalyticsTracker {
    @Override
    public void init(Application application) {
        AppCenter.start(application, "YOUR_APPCENTER_APP_SECRET",
                Analytics.class, Crashes.class);
        AppLogger.debug("App", "AppCenter start");
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> map) {
        AppLogger.debug("App", "trackEvent, " + eventName + ",  " + map);
        EventProperties eventParams = new EventProperties();
        // Copies the properties into App Center's own EventProperties type. A null map throws
        // here, after the log line but before either backend records the event.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            eventParams.set(entry.getKey(), entry.getValue());
        }
        Analytics.trackEvent(eventName, eventParams);
        // Umeng takes the same map unchanged, cast to a raw Map to fit its object-valued
        // parameter.
        MobclickAgent.onEventObject(AppContextHolder.getAppContext(), eventName, (Map) map);
    }
}
