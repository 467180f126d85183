package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for UMConfigure of the Umeng SDK (com.umeng.umsdk:common, served by no Maven registry):
 * starts nothing.
 */
public final class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
