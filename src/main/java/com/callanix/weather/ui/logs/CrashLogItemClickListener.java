package com.callanix.weather.ui.logs;

import android.content.DialogInterface;

import j4.Unit;

import java.io.File;

import k4.ArraysKt___ArraysKt;

import t4.FilesKt__FileReadWriteKt;

import app.function.Function2;

import w4.Intrinsics;
import w4.Lambda;

import x0.AlertDialogs;

/**
 * Handles a pick in the crash-log selector. The index refers to the same files array that produced
 * the names.
 */
public final class CrashLogItemClickListener extends Lambda implements Function2 {
    public final File[] crashLogs;
    public final LogsActivity activity;

    @Override
    public Object invoke(final Object o, final Object o2) {
        // Generic bridge: unboxes the index and returns Unit.
        this.invoke((DialogInterface)o, ((Number)o2).intValue());
        return Unit.a;
    }

    public final void invoke(final DialogInterface dialogInterface, final int n) {
        Intrinsics.e(dialogInterface, "$noName_0");
        final File[] crashLogs = this.crashLogs;
        // Null when the crash directory could not be listed; the pick is then ignored.
        if (crashLogs != null) {
            final File crashLog = ArraysKt___ArraysKt.x(crashLogs, n);
            if (crashLog != null) {
                final File file = crashLog;
                final LogsActivity activity = this.activity;
                final String text = FilesKt__FileReadWriteKt.c(file, null, 1, null);
                // One string feeds both the dialog body and the copy action, so copying gives
                // exactly what was shown.
                AlertDialogs.alert(activity, null, text, new LogAlertBuilder(this.activity, text, file), 1, null).show();
            }
        }
    }

    public CrashLogItemClickListener(final File[] crashLogs, final LogsActivity activity) {
        super(2);
        this.crashLogs = crashLogs;
        this.activity = activity;
    }
}
