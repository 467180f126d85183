package com.callanix.weather.ui.logs;

import android.app.Activity;
import android.content.DialogInterface;

import j4.Unit;

import app.util.ContextUtils;

import app.function.Function1;

import w4.Intrinsics;
import w4.Lambda;

/**
 * Copies the crash log text captured when the dialog was built; the clipboard label comes from a
 * string resource.
 */
public final class CopyLogTextAction extends Lambda implements Function1 {
    public final LogsActivity activity;
    public final String text;

    @Override
    public Object invoke(final Object o) {
        this.invoke((DialogInterface)o);
        return Unit.a;
    }

    public final void invoke(final DialogInterface dialogInterface) {
        Intrinsics.e(dialogInterface, "it");
        final Activity activity = this.activity;
        // Uses the activity as context, so it works only while that activity exists.
        ContextUtils.copyToClipboard(activity, this.text, activity.getString(2131820913));
    }

    public CopyLogTextAction(final LogsActivity activity, final String text) {
        super(1);
        this.activity = activity;
        this.text = text;
    }
}
