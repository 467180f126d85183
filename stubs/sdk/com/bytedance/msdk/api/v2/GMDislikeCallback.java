package com.bytedance.msdk.api.v2;

/**
 * Stand-in for GMDislikeCallback of the GroMore mediation SDK: the user's "not interested" choice
 * on an ad.
 */
public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
