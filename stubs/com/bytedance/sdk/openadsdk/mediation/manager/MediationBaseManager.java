package com.bytedance.sdk.openadsdk.mediation.manager;

import com.bytedance.sdk.openadsdk.AdSlot;

/** Stand-in for the Pangle (CSJ) ad SDK's MediationBaseManager: only the members this project calls. */
public final class MediationBaseManager {
    private final AdSlot adSlot;

    public MediationBaseManager(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    /** The ad exists only once loaded, so it is ready. */
    public boolean isReady() {
        return true;
    }

    /** The shown ad's ecpm info, for the slot it was requested for. */
    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo(adSlot.codeId);
    }
}
