package com.bytedance.msdk.api.v2;

/**
 * Stand-in for GMAdConfig of the GroMore mediation SDK: the app's registration, unused by the
 * stand-in SDK.
 */
public final class GMAdConfig {

    public static final class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
