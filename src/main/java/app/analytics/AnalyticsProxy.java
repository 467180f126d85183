/*
 * Forwards analytics calls to a swappable tracker kept in a static field that all instances share.
 * Until setDelegate supplies a tracker, init and trackEvent do nothing.
 */
package app.analytics;

import android.app.Application;

import java.util.Map;

public final class AnalyticsProxy implements AnalyticsTracker {
    public static AnalyticsTracker delegate;
    public static final AnalyticsProxy INSTANCE = new AnalyticsProxy();

    public final void setDelegate(AnalyticsTracker tracker) {
        delegate = tracker;
    }

    @Override
    public void init(Application application) {
        // Reading the field once keeps the check and the call on one tracker, even if setDelegate
        // runs in between.
        AnalyticsTracker tracker = delegate;
        if (tracker != null) {
            tracker.init(application);
        }
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> map) {
        AnalyticsTracker tracker = delegate;
        if (tracker != null) {
            tracker.trackEvent(eventName, map);
        }
    }
}
