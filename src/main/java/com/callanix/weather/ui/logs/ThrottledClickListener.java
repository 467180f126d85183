/*
 * Click handler for the crash-logs row. It opens the crash-log selector at most once per interval
 * and keeps the last accepted click time in the view's long tag.
 */
package com.callanix.weather.ui.logs;

import android.view.View;
import android.widget.Checkable;

import app.util.ViewExtensionsKt;

public final class ThrottledClickListener implements View.OnClickListener
{
    public final View view;
    public final long intervalMs;
    public final LogsActivity activity;

    @Override
    public final void onClick(final View clickedView) {
        final long currentTimeMillis = System.currentTimeMillis();
        // ignore repeated clicks within the interval, checkable views always pass
        if (currentTimeMillis - ViewExtensionsKt.getLongTag(this.view) > this.intervalMs || this.view instanceof Checkable) {
            // The time is stored only for accepted clicks. With intervalMs 800 and a click
            // accepted at 1000 ms, a click at 1500 is dropped (500 is not above 800), while one at
            // 1900 opens the selector.
            ViewExtensionsKt.setLongTag(this.view, currentTimeMillis);
            LogsActivity.openCrashLogs(this.activity);
        }
    }

    public ThrottledClickListener(final View viewCaptured, final long intervalMs, final LogsActivity activity) {
        this.view = viewCaptured;
        this.intervalMs = intervalMs;
        this.activity = activity;
    }
}
