package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for MobclickAgent of the Umeng SDK (com.umeng.umsdk:common, served by no Maven
 * registry): records nothing.
 */
public final class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
