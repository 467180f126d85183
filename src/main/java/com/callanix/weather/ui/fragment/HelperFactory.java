package com.callanix.weather.ui.fragment;

import helper.AppHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless factory. Every invoke returns a new AppHelper, and the arity is zero.
 */
public final class HelperFactory extends Lambda<AppHelper> implements Function0<AppHelper> {
    public static final HelperFactory INSTANCE = new HelperFactory();

    public HelperFactory() {
        super(0);
    }

    @Override
    public final AppHelper invoke() {
        return new AppHelper();
    }
}
