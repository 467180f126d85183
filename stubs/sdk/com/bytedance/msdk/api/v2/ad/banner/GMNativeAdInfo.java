package com.bytedance.msdk.api.v2.ad.banner;

/**
 * Stand-in for GMNativeAdInfo of the GroMore mediation SDK: a native ad served into a banner slot.
 */
public interface GMNativeAdInfo {
}
