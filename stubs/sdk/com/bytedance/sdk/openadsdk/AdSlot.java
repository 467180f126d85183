package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for AdSlot of the Pangle ad SDK: the request for one ad placement. The stand-in SDK
 * loads nothing, so the request keeps no settings.
 */
public final class AdSlot {

    public static final class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
