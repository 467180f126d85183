package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for TTAdConstant of the Pangle ad SDK: the scene a reward video is shown in.
 */
public interface TTAdConstant {
    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
