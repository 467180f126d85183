/*
 * Runs when the debug dialog's OK button is pressed. It reads the text typed into the shared
 * dialog binding and, when that text parses as an int, writes it to app preferences through
 * ContextUtils with the application context.
 */
package com.callanix.weather.ui.activity;

import android.content.DialogInterface;
import android.text.Editable;

import appcontext.AppContextHolder;

import com.callanix.weather.databinding.DialogEditTextBinding;

import kotlin.Unit;

import app.util.ContextUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AlertConfirmListener extends Lambda implements Function1 {
    public final DialogEditTextBinding alertBinding;

    public AlertConfirmListener(DialogEditTextBinding dialogEditTextBinding) {
        super(1);
        this.alertBinding = dialogEditTextBinding;
    }

    /**
     * Generic Function1 entry point: casts the argument to DialogInterface, delegates to the typed
     * overload and returns Unit as Kotlin callers expect.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((DialogInterface) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(DialogInterface dialogInterface) {
        String input;
        Integer value;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        // Reads from the same binding that the dialog shows, so it sees what the user typed.
        Editable text = this.alertBinding.autoCompleteTextView.getText();
        // Null text, or text that is no int, leaves the preference unchanged. Otherwise the digits
        // are stored as an int under "isDebug", not as a boolean.
        if (!(text == null || (input = text.toString()) == null || (value = StringsKt.toIntOrNull(input)) == null)) {
            ContextUtils.putPrefInt(AppContextHolder.getAppContext(), "isDebug", value);
        }
    }
}
