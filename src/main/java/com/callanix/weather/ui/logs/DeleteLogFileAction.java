/*
 * Negative-button handler of the crash-log alert. On click it deletes the log file it was built
 * with by passing that file's path string to FileUtils.delete. The dialog argument is only
 * null-checked.
 */
package com.callanix.weather.ui.logs;

import android.content.DialogInterface;

import kotlin.Unit;

import java.io.File;

import app.util.FileUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteLogFileAction extends Lambda implements Function1 {
    public final File logFile;

    @Override
    public Object invoke(final Object o) {
        this.invoke((DialogInterface)o);
        return Unit.INSTANCE;
    }

    public final void invoke(final DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        FileUtils fileUtils = FileUtils.INSTANCE;
        // This is the File captured when LogAlertBuilder ran, so the file deleted is the one whose
        // text the alert shows.
        final String path = this.logFile.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "logFile.path");
        fileUtils.delete(path);
    }

    public DeleteLogFileAction(final File logFile) {
        super(1);
        this.logFile = logFile;
    }
}
