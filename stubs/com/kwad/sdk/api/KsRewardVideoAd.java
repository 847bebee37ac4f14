package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's KsRewardVideoAd: only the members this project calls. */
public class KsRewardVideoAd {
    public final KsScene scene;

    public KsRewardVideoAd(KsScene scene) {
        this.scene = scene;
    }

    /** A loaded stand-in ad stays usable: nothing here shows it or lets it expire. */
    public boolean isAdEnable() {
        return true;
    }
}
