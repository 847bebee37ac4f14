package com.qq.e.ads.banner2;

/**
 * Stand-in for the GDT (Tencent) ad SDK's UnifiedBannerView: only the members this project calls.
 * It answers with the price and level its bid was given when it was built.
 */
public class UnifiedBannerView {
    private final int ecpm;
    private final String ecpmLevel;

    public UnifiedBannerView(int ecpm, String ecpmLevel) {
        this.ecpm = ecpm;
        this.ecpmLevel = ecpmLevel;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }
}
