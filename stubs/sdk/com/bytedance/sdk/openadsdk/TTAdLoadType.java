package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for TTAdLoadType of the Pangle ad SDK: what a request is for.
 */
public enum TTAdLoadType {
    PRELOAD
}
