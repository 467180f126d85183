package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for GMAdSlotSplash of the GroMore mediation SDK: a splash request, with no settings.
 */
public final class GMAdSlotSplash {

    public static final class Builder {
        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
