/*
 * Dialog-button handler that copies a crash log's text to the clipboard. LogAlertBuilder attaches
 * it as the positive button. On click it passes the stored text and the R.string.copied string to
 * ContextUtils.copyToClipboard, using the activity as the context.
 */
package com.callanix.weather.ui.logs;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.Unit;

import app.util.ContextUtils;

import com.callanix.weather.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CopyLogTextAction extends Lambda implements Function1 {
    public final LogsActivity activity;
    public final String text;

    @Override
    public Object invoke(final Object o) {
        this.invoke((DialogInterface)o);
        return Unit.INSTANCE;
    }

    public final void invoke(final DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        final Activity activity = this.activity;
        ContextUtils.copyToClipboard(activity, this.text, activity.getString(R.string.copied));
    }

    public CopyLogTextAction(final LogsActivity activity, final String text) {
        super(1);
        this.activity = activity;
        this.text = text;
    }
}
