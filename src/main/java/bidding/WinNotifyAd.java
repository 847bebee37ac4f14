package bidding;

import com.kwad.sdk.api.KsFeedAd;

/** A KS ad that won a bid, with its price (CPM); TaskDispatcher kind 8 tells the SDK. */
public final class WinNotifyAd {
    public final KsFeedAd ksAd;
    private final double cpm;

    /**
     * The ad and its price are fixed once the object is built.
     */
    public WinNotifyAd(KsFeedAd ksAd, double cpm) {
        this.ksAd = ksAd;
        this.cpm = cpm;
    }

    /**
     * The price is read only through this getter, in CPM units.
     */
    public double getCpm() {
        return cpm;
    }
}
