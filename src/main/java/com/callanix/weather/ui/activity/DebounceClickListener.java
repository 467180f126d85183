/*
 * Guards the About screen's name text. A click opens a fixed web page through ContextUtils.openUrl
 * only when more than delayMs has passed since the last accepted click. The time of that click is
 * kept as a long tag on the view.
 */
package com.callanix.weather.ui.activity;

import android.view.View;
import android.widget.Checkable;

import app.util.ContextUtils;
import app.util.ViewExtensionsKt;

// Ignores clicks that follow the previous one within delayMs
public final class DebounceClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final long delayMs;
    public final View targetView;

    public DebounceClickListener(View view, long delayMs, AboutActivity aboutActivity) {
        this.targetView = view;
        this.delayMs = delayMs;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Checkable views skip the debounce. Example with 800 ms: a click accepted at 1000, a tap
        // at 1500 is 500 apart and dropped, and one at 1900 is 900 apart and accepted.
        if (currentTimeMillis - ViewExtensionsKt.getLongTag(this.targetView) > this.delayMs || (this.targetView instanceof Checkable)) {
            ViewExtensionsKt.setLongTag(this.targetView, currentTimeMillis);
            ContextUtils.openUrl(this.activity, "https://app.example/privacy_policy.html");
        }
    }
}
