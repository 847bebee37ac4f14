package ad.adapter.ks;

import com.kwad.sdk.api.KsRewardVideoAd;

/** A loaded KS reward video: runTask reports it to the host's loader with the host's bridge. */
public final class AdTaskRunner {
    public final RewardAdRequest request;
    public KsRewardVideoAd rewardVideoAd;

    public AdTaskRunner(RewardAdRequest request, KsRewardVideoAd rewardVideoAd) {
        this.request = request;
        this.rewardVideoAd = rewardVideoAd;
    }

    public void runTask() {
        // This runner, not the KS ad, is what the host's loader receives; getAdInfo gives the ad
        // from it.
        request.loader.notifyAdSuccess(this, request.bridge);
    }

    /** The loaded ad the host shows, null before the load. */
    public Object getAdInfo() {
        return rewardVideoAd;
    }
}
