package com.callanix.weather.ui.activity;

import android.content.DialogInterface;
import android.text.Editable;

import b7.AppContextHolder;

import com.callanix.weather.databinding.DialogEditTextBinding;

import j4.Unit;

import app.util.ContextUtils;

import app.function.Function1;

import w4.Intrinsics;
import w4.Lambda;

public final class AlertConfirmListener extends Lambda implements Function1 {
    public final DialogEditTextBinding alertBinding;

    public AlertConfirmListener(DialogEditTextBinding dialogEditTextBinding) {
        super(1);
        this.alertBinding = dialogEditTextBinding;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((DialogInterface) obj);
        return Unit.a;
    }

    public final void invoke(DialogInterface dialogInterface) {
        String input;
        Intrinsics.e(dialogInterface, "it");
        Editable text = this.alertBinding.autoCompleteTextView.getText();
        // Null text leaves the preference unchanged. Otherwise the digits are stored as an int
        // under "isDebug", not as a boolean.
        if (!(text == null || (input = text.toString()) == null)) {
            ContextUtils.putPrefInt(AppContextHolder.getAppContext(), "isDebug", Integer.parseInt(input));
        }
    }
}
