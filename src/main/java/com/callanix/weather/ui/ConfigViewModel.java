/*
 * Holds which settings page ConfigActivity shows, as an int that starts at 0. Because it is an
 * AndroidViewModel kept in the activity's ViewModelStore, the value outlives a recreation caused
 * by a configuration change. The companion object has no members.
 */
package com.callanix.weather.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigViewModel extends AndroidViewModel {
    public static final Companion companion = new Companion(null);
    /**
     * ConfigActivity reads this to pick both the fragment and the ad slot.
     */
    public int configType;

    public ConfigViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final int getConfigType() {
        return configType;
    }

    public final void setConfigType(int configType) {
        this.configType = configType;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
