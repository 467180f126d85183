/*
 * Handles a tap in the crash-log selector shown by LogsActivity.showCrashLogs. The tapped index
 * picks a file from the same array the selector's names were built from. That file is read whole
 * as UTF-8 on the calling thread, and its text is shown in an untitled alert whose buttons
 * LogAlertBuilder adds.
 */
package com.callanix.weather.ui.logs;

import android.content.DialogInterface;

import kotlin.Unit;

import java.io.File;

import kotlin.collections.ArraysKt;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dialogs.AlertDialogs;

public final class CrashLogItemClickListener extends Lambda implements Function2 {
    public final File[] crashLogs;
    public final LogsActivity activity;

    @Override
    public Object invoke(final Object o, final Object o2) {
        this.invoke((DialogInterface)o, ((Number)o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(final DialogInterface dialogInterface, final int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "$noName_0");
        final File[] crashLogs = this.crashLogs;
        // If listFiles returned null, or the index falls outside the array, nothing is shown.
        // getOrNull returns null instead of throwing for a bad index.
        if (crashLogs != null) {
            final File crashLog = ArraysKt.getOrNull(crashLogs, which);
            if (crashLog != null) {
                final LogsActivity activity = this.activity;
                final String text = FilesKt.readText(crashLog, Charsets.UTF_8);
                AlertDialogs.alert(activity, (CharSequence) null, text, new LogAlertBuilder(this.activity, text, crashLog)).show();
            }
        }
    }

    public CrashLogItemClickListener(final File[] crashLogs, final LogsActivity activity) {
        super(2);
        this.crashLogs = crashLogs;
        this.activity = activity;
    }
}
