package ad.adapter.ks;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/** Receives a reward-video load: the first ad is reported on the main thread (TaskDispatcher kind 5); an error or an empty list fails. */
public final class RewardLoadCallback implements KsLoadManager.RewardVideoAdListener {
    public final RewardAdRequest request;

    public RewardLoadCallback(RewardAdRequest request) {
        this.request = request;
    }

    @Override
    public void onError(int code, String message) {
        request.loader.notifyAdFailed(code, message);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        if (ads != null) {
            // Null entries are skipped, and only the first non-null ad is reported; later ones are
            // dropped.
            for (KsRewardVideoAd ad : ads) {
                if (ad != null) {
                    // Returns at once, so the failure below is not also sent.
                    tasks.TaskRunner.run(new TaskDispatcher(5, new AdTaskRunner(request, ad)));
                    return;
                }
            }
        }
        // Reached for a null list, an empty list, or a list of only nulls.
        request.loader.notifyAdFailed(80001, "load\u6210\u529f\uff0clist\u4e3a\u7a7a");
    }
}
