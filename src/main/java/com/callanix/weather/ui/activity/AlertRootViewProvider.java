/*
 * Supplies the debug dialog's content view by returning the root ScrollView of the wrapped
 * binding, which AlertDialogConfigurator hands to the builder's customView.
 */
package com.callanix.weather.ui.activity;

import android.view.View;
import android.widget.ScrollView;

import com.callanix.weather.databinding.DialogEditTextBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlertRootViewProvider extends Lambda<View> implements Function0<View> {
    public final DialogEditTextBinding alertBinding;

    public AlertRootViewProvider(DialogEditTextBinding dialogEditTextBinding) {
        super(0);
        this.alertBinding = dialogEditTextBinding;
    }

    @Override
    public final View invoke() {
        // Returns the existing root instead of inflating a new one, so the shown view is the one
        // the OK listener reads.
        ScrollView root = this.alertBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "alertBinding.root");
        return root;
    }
}
