/*
 * Throttled click handler for the textView4 path label. A click that passes the interval check
 * records its time in the view's long tag. It then shares whatever path refreshLogFiles last
 * placed in that label, which is today's log_<date>.log file. A Checkable view skips the interval
 * check, so every click on one is shared.
 */
package com.callanix.weather.ui.logs;

import android.view.View;
import android.widget.Checkable;

import com.callanix.weather.databinding.ActivityLogsBinding;

import app.util.ViewExtensionsKt;

public final class ShareTextClickListener implements View.OnClickListener
{
    public final View view;
    public final long intervalMs;
    public final LogsActivity activity;
    public final ActivityLogsBinding binding;

    @Override
    public final void onClick(final View clickedView) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ViewExtensionsKt.getLongTag(this.view) > this.intervalMs || this.view instanceof Checkable) {
            ViewExtensionsKt.setLongTag(this.view, currentTimeMillis);
            final LogsActivity logsActivity = this.activity;
            LogsActivity.shareLogFile(logsActivity, logsActivity, this.binding.textView4.getText().toString());
        }
    }

    public ShareTextClickListener(final View viewCaptured, final long intervalMs, final LogsActivity activity, final ActivityLogsBinding binding) {
        this.view = viewCaptured;
        this.intervalMs = intervalMs;
        this.activity = activity;
        this.binding = binding;
    }
}
