package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for TTAdManager of the Pangle ad SDK: its loaders report that this build has no ad SDK.
 */
public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return (adSlot, listener) -> listener.onError(-1, "no ad SDK in this build");
    }
}
