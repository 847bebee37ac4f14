package com.bytedance.sdk.openadsdk.mediation;

/** Stand-in for the Pangle (CSJ) ad SDK's MediationConstant: only the members this project calls. */
public final class MediationConstant {
    private MediationConstant() {
    }

    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
