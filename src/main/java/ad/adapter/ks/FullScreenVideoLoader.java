package ad.adapter.ks;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/** Holds a loaded KS full-screen video until TaskDispatcher kind 3 lets it go. */
public final class FullScreenVideoLoader {
    /**
     * No accessor: callers use the field directly, and null means no ad is held.
     */
    public KsFullScreenVideoAd fullScreenVideoAd;
}
