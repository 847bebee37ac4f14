/*
 * Each Builder setter writes a public field of one AdSlot, and build returns that same object, so
 * setters called after build still change it.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/** Stand-in for the Pangle (CSJ) ad SDK's AdSlot: only the members this project calls. */
public final class AdSlot {
    public String codeId;
    public float expressViewAcceptedWidth;
    public float expressViewAcceptedHeight;
    public int imgAcceptedWidth;
    public int imgAcceptedHeight;
    public MediationAdSlot mediationAdSlot;
    public int orientation;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            slot.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
