package ad.adapter.ks;

import com.kwad.sdk.api.KsSplashScreenAd;

/** Holds a loaded KS splash ad for the host. */
public final class SplashAdAdapter {
    /**
     * Set directly by the code that loads the splash; nothing here clears it.
     */
    public KsSplashScreenAd splashAd;

    /** The splash ad the host shows, null before the load. */
    public Object getSplashAd() {
        return splashAd;
    }
}
