package com.callanix.weather.ui.activity;

import android.view.View;
import android.widget.ScrollView;

import com.callanix.weather.databinding.DialogEditTextBinding;

import app.function.Function0;

import w4.Intrinsics;
import w4.Lambda;

/**
 * Supplies the binding's ScrollView root as the dialog's custom view. Each call returns that same
 * root; nothing else is built here.
 */
public final class AlertRootViewProvider extends Lambda<View> implements Function0<View> {
    public final DialogEditTextBinding alertBinding;

    public AlertRootViewProvider(DialogEditTextBinding dialogEditTextBinding) {
        super(0);
        this.alertBinding = dialogEditTextBinding;
    }

    @Override
    public final View invoke() {
        ScrollView root = this.alertBinding.getRoot();
        Intrinsics.d(root, "alertBinding.root");
        return root;
    }
}
