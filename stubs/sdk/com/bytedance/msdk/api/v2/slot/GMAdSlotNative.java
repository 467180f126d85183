package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for GMAdSlotNative of the GroMore mediation SDK: a feed request (ad style, count), unused
 * by the stand-in SDK.
 */
public final class GMAdSlotNative {

    public static final class Builder {
        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative();
        }
    }
}
