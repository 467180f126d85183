/*
 * Throttled click handler for the log-file row. When a click passes the interval check, the
 * handler stores the click time in the view's long tag. It then asks LogsActivity to share the
 * path currently shown in textView3, which refreshLogFiles fills in. Because the text is read at
 * click time, the most recent refresh decides which file is shared. A Checkable view skips the
 * interval check.
 */
package com.callanix.weather.ui.logs;

import android.view.View;
import android.widget.Checkable;

import com.callanix.weather.databinding.ActivityLogsBinding;

import app.util.ViewExtensionsKt;

public final class ShareLogClickListener implements View.OnClickListener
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
            LogsActivity.shareLogFile(logsActivity, logsActivity, this.binding.textView3.getText().toString());
        }
    }

    public ShareLogClickListener(final View viewCaptured, final long intervalMs, final LogsActivity activity, final ActivityLogsBinding binding) {
        this.view = viewCaptured;
        this.intervalMs = intervalMs;
        this.activity = activity;
        this.binding = binding;
    }
}
