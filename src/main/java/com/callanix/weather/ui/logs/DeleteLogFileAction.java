package com.callanix.weather.ui.logs;

import android.content.DialogInterface;

import j4.Unit;

import java.io.File;

import app.util.FileUtils;

import app.function.Function1;

import w4.Intrinsics;
import w4.Lambda;

/**
 * Deletes the crash log picked in the selector, by path.
 */
public final class DeleteLogFileAction extends Lambda implements Function1 {
    public final File logFile;

    @Override
    public Object invoke(final Object o) {
        this.invoke((DialogInterface)o);
        return Unit.a;
    }

    public final void invoke(final DialogInterface dialogInterface) {
        Intrinsics.e(dialogInterface, "it");
        FileUtils fileUtils = FileUtils.INSTANCE;
        final String path = this.logFile.getPath();
        Intrinsics.d(path, "logFile.path");
        // The open selector and its files array still hold this entry after deletion.
        fileUtils.delete(path);
    }

    public DeleteLogFileAction(final File logFile) {
        super(1);
        this.logFile = logFile;
    }
}
