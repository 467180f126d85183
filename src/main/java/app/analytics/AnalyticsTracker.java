/*
 * Contract for analytics backends: one-time setup, then named events with string properties.
 */
package app.analytics;

import android.app.Application;

import java.util.Map;

public interface AnalyticsTracker {
    void init(Application application);

    void trackEvent(String eventName, Map<String, String> map);
}
