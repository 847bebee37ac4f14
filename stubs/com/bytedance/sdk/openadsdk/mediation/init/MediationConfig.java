package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

/** Stand-in for the Pangle (CSJ) ad SDK's MediationConfig: only the members this project calls. */
public final class MediationConfig {
    public JSONObject customLocalConfig;

    public static final class Builder {
        private final MediationConfig config = new MediationConfig();

        public Builder setCustomLocalConfig(JSONObject customLocalConfig) {
            config.customLocalConfig = customLocalConfig;
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
