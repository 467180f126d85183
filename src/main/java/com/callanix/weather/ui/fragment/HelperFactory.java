package com.callanix.weather.ui.fragment;

import h2.Helper;

import app.function.Function0;

import w4.Lambda;

/**
 * Shared stateless factory. Every invoke returns a new Helper, and the arity is zero.
 */
public final class HelperFactory extends Lambda<Helper> implements Function0<Helper> {
    public static final HelperFactory INSTANCE = new HelperFactory();

    public HelperFactory() {
        super(0);
    }

    @Override
    public final Helper invoke() {
        return new Helper();
    }
}
