/*
 * Receives native ad load results and reports the first non-null ad, wrapped in a NativeAdBridge,
 * as a success straight away. Unlike the feed path, there is no render step and no choice of
 * dispatching through TaskRunner.
 */
package ad.adapter.ks;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.Iterator;
import java.util.List;

public final class NativeLoadListener implements KsLoadManager.NativeAdListener {
    public final KsAdLoader loader;

    public NativeLoadListener(KsAdLoader ksAdLoader) {
        this.loader = ksAdLoader;
    }

    @Override
    public final void onError(int i, String str) {
        this.loader.loadCallback.notifyAdFailed(i, str);
    }

    @Override
    public final void onNativeAdLoad(List list) {
        KsAdLoader ksAdLoader = this.loader;
        // A null or empty list fails with code 80001. If every element is null, the method returns
        // without calling either success or failure.
        if (list != null) {
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    KsNativeAd ksNativeAd = (KsNativeAd) it.next();
                    if (ksNativeAd != null) {
                        ksAdLoader.loadCallback.notifyAdSuccess(new NativeAdBridge(ksAdLoader, ksNativeAd, ksAdLoader.valueSet, ksAdLoader.gmAd), ksAdLoader.gmAd);
                        // Stopping here means at most one success is reported per load, however
                        // many ads came back.
                        break;
                    }
                }
                return;
            }
        }
        ksAdLoader.loadCallback.notifyAdFailed(80001, "load成功，list为空");
    }
}
