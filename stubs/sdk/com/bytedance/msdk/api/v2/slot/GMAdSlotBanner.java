package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for GMAdSlotBanner of the GroMore mediation SDK: a banner request, with no settings.
 */
public final class GMAdSlotBanner {

    public static final class Builder {
        public GMAdSlotBanner build() {
            return new GMAdSlotBanner();
        }
    }
}
