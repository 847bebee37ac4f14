/*
 * Receives feed ad load results from the load manager. The first non-null ad is wrapped in a
 * FeedAdBridge and its work is started; otherwise failure is reported through the loader's
 * loadCallback.
 */
package ad.adapter.ks;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.Iterator;
import java.util.List;

public final class FeedLoadListener implements KsLoadManager.FeedAdListener {
    public final KsAdLoader loader;

    public FeedLoadListener(KsAdLoader ksAdLoader) {
        this.loader = ksAdLoader;
    }

    @Override
    public final void onError(int i, String str) {
        this.loader.loadCallback.notifyAdFailed(i, str);
    }

    @Override
    public final void onFeedAdLoad(List list) {
        KsAdLoader ksAdLoader = this.loader;
        // A null or empty list is reported as a failure with code 80001. A list whose elements are
        // all null ends the loop and returns without any callback.
        if (list != null) {
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    KsFeedAd ksFeedAd = (KsFeedAd) it.next();
                    if (ksFeedAd != null) {
                        FeedAdBridge feedAdBridge = new FeedAdBridge(ksAdLoader, ksFeedAd, ksAdLoader.valueSet, ksAdLoader.gmAd);
                        // postToMain only chooses how runTask is reached: either through
                        // TaskRunner with a kind-1 TaskDispatcher, or directly on the calling
                        // thread.
                        if (ksAdLoader.postToMain) {
                            tasks.TaskRunner.run(new TaskDispatcher(1, feedAdBridge));
                        } else {
                            feedAdBridge.runTask();
                        }
                        // Only the first non-null ad is used, and any later ones in the list are
                        // ignored.
                        break;
                    }
                }
                return;
            }
        }
        ksAdLoader.loadCallback.notifyAdFailed(80001, "load成功，list为空");
    }
}
