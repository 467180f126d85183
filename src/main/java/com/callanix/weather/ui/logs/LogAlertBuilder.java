/*
 * Configures the crash-log alert opened by CrashLogItemClickListener. It runs with the
 * AlertDialogBuilder as its receiver. It adds a copy button bound to the displayed text and a
 * delete button bound to the file that text was read from. Both handlers are created in one call,
 * so they always refer to the same text and file.
 */
package com.callanix.weather.ui.logs;

import android.content.DialogInterface;

import kotlin.Unit;

import java.io.File;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dialogs.AlertDialogBuilder;

public final class LogAlertBuilder extends Lambda implements Function1 {
    public final File logFile;
    public final String text;
    public final LogsActivity activity;

    @Override
    public Object invoke(final Object o) {
        this.invoke((AlertDialogBuilder)o);
        return Unit.INSTANCE;
    }

    public final void invoke(final AlertDialogBuilder<? extends DialogInterface> alertDialogBuilder) {
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alert");
        alertDialogBuilder.positiveButton(com.callanix.weather.R.string.copy, new CopyLogTextAction(this.activity, this.text));
        alertDialogBuilder.negativeButton(com.callanix.weather.R.string.delete, new DeleteLogFileAction(this.logFile));
    }

    public LogAlertBuilder(final LogsActivity activity, final String text, final File logFile) {
        super(1);
        this.activity = activity;
        this.text = text;
        this.logFile = logFile;
    }
}
