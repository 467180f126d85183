package com.bytedance.msdk.api.v2;

import android.content.Context;

/**
 * Stand-in for GMMediationAdSdk of the GroMore mediation SDK (served by no Maven registry): starts
 * nothing and keeps no theme.
 */
public final class GMMediationAdSdk {
    public static void initialize(Context context, GMAdConfig config) {
    }

    public static void setThemeStatus(int themeStatus) {
    }
}
