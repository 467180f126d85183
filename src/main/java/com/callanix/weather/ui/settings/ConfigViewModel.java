/*
 * An AndroidViewModel that adds no state or behaviour beyond the Application passed to its base
 * class.
 */
package com.callanix.weather.ui.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfigViewModel extends AndroidViewModel {
    /**
     * The Companion has no members, and its marker constructor only delegates to the no-argument
     * one.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public ConfigViewModel(@NonNull Application application) {
        super(application);
    }

    public static final class Companion {
        public Companion() {
        }
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
