/*
 * Configures the dialog builder that AlertDialogs.alert passes in. It makes the input field
 * numeric and focused, installs the binding's root as the custom view, and adds an OK button
 * backed by AlertConfirmListener plus a cancel button with no handler.
 */
package com.callanix.weather.ui.activity;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.AutoCompleteTextView;

import com.callanix.weather.databinding.DialogEditTextBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dialogs.AlertDialogBuilder;

public final class AlertDialogConfigurator extends Lambda implements Function1 {
    public final DialogEditTextBinding alertBinding;

    public AlertDialogConfigurator(DialogEditTextBinding dialogEditTextBinding) {
        super(1);
        this.alertBinding = dialogEditTextBinding;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((AlertDialogBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(AlertDialogBuilder<? extends DialogInterface> alertDialogBuilder) {
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alert");
        AutoCompleteTextView autoCompleteTextView = this.alertBinding.autoCompleteTextView;
        if (autoCompleteTextView != null) {
            // A numeric input type brings up a number keyboard, matching the int parse done on OK.
            autoCompleteTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
            autoCompleteTextView.requestFocus();
        }
        // The view provider and the OK listener get the same binding; separate bindings would make
        // OK read an input the user never saw.
        DialogEditTextBinding dialogEditTextBinding = this.alertBinding;
        alertDialogBuilder.customView(new AlertRootViewProvider(dialogEditTextBinding));
        alertDialogBuilder.okButton(new AlertConfirmListener(dialogEditTextBinding));
        alertDialogBuilder.cancelButton(null);
    }
}
