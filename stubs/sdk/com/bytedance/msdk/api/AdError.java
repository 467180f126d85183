package com.bytedance.msdk.api;

/**
 * Stand-in for AdError of the GroMore mediation SDK (served by no Maven registry): why an ad did
 * not load or show.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
