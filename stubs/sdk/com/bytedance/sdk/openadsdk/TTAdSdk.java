package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for TTAdSdk of the Pangle ad SDK (com.pangle.cn:ads-sdk-pro, served by no Maven
 * registry). Its manager makes ad loaders that load no ad.
 */
public final class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }
}
