package com.callanix.weather.ui.activity;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import com.callanix.weather.databinding.DialogEditTextBinding;

import j4.Unit;

import app.function.Function1;

import w4.Intrinsics;
import w4.Lambda;

import x0.AlertDialogBuilder;

public final class AlertDialogConfigurator extends Lambda implements Function1 {
    public final DialogEditTextBinding alertBinding;

    public AlertDialogConfigurator(DialogEditTextBinding dialogEditTextBinding) {
        super(1);
        this.alertBinding = dialogEditTextBinding;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((AlertDialogBuilder) obj);
        return Unit.a;
    }

    /**
     * Builds the debug dialog: numeric input with focus, the binding's root as content, an OK
     * button that saves the value, and a cancel button with no extra action.
     */
    public final void invoke(AlertDialogBuilder<? extends DialogInterface> alertDialogBuilder) {
        Intrinsics.e(alertDialogBuilder, "$this$alert");
        AutoCompleteTextView autoCompleteTextView = this.alertBinding.autoCompleteTextView;
        if (autoCompleteTextView != null) {
            // 2 = InputType.TYPE_CLASS_NUMBER
            autoCompleteTextView.setInputType(2);
            autoCompleteTextView.requestFocus();
        }
        DialogEditTextBinding dialogEditTextBinding = this.alertBinding;
        // Content and OK listener share one binding, so OK reads the text typed into the view
        // actually shown.
        alertDialogBuilder.customView(new AlertRootViewProvider(dialogEditTextBinding));
        alertDialogBuilder.okButton(new AlertConfirmListener(dialogEditTextBinding));
        AlertDialogBuilder.Companion.cancelButton(alertDialogBuilder, (Function1) null, 1, (Object) null);
    }
}
