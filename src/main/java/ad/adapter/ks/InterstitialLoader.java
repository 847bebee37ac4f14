package ad.adapter.ks;

import com.kwad.sdk.api.KsInterstitialAd;

/** Holds a loaded KS interstitial until TaskDispatcher kind 4 lets it go. */
public final class InterstitialLoader {
    /**
     * No accessor: callers use the field directly, and null means no ad is held.
     */
    public KsInterstitialAd interstitialAd;
}
