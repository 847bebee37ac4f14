package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's KsSplashScreenAd: only the members this project calls. */
public class KsSplashScreenAd {
    public final KsScene scene;

    public KsSplashScreenAd(KsScene scene) {
        this.scene = scene;
    }

    /** A loaded stand-in ad stays usable: nothing here shows it or lets it expire. */
    public boolean isAdEnable() {
        return true;
    }
}
