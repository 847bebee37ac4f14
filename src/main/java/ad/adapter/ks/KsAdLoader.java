package ad.adapter.ks;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;
import java.util.function.Function;

/**
 * Loads a KS ad for a mediation slot: a feed (template) ad for an express slot, otherwise a native
 * ad. The result goes to the host's loader, loadCallback.
 */
public final class KsAdLoader {
    public final KsRewardLoader loadCallback;
    /** Whether the feed ad's render (and a native ad's view registration) is posted to the main thread. */
    public final boolean postToMain;
    public WeakReference<Context> contextRef;
    public MediationAdSlotValueSet valueSet;
    public Function<SparseArray<Object>, Object> gmAd;

    public KsAdLoader(KsRewardLoader loadCallback, boolean postToMain) {
        this.loadCallback = loadCallback;
        this.postToMain = postToMain;
    }

    public void load(Context context, MediationAdSlotValueSet slot) {
        // Only a weak reference is kept, so a pending load does not keep the context alive.
        this.contextRef = new WeakReference<>(context);
        this.valueSet = slot;
        // Read again on every load, so each load reports to the bridge the host has at that time.
        this.gmAd = loadCallback.getGMBridge();
        long posId;
        // As in RewardAdLoader: a missing or non-numeric ADN id fails with 80001 and loads nothing.
        try {
            posId = Long.valueOf(slot.getADNId());
        } catch (Exception e) {
            loadCallback.notifyAdFailed(80001, "\u4ee3\u7801\u4f4d\u4e0d\u5408\u6cd5");
            return;
        }
        KsScene scene = new KsScene.Builder(posId).width(slot.getWidth()).height(slot.getHeight()).build();
        // As in RewardAdLoader: before the SDK's init there is no load manager, and nothing is loaded.
        if (KsAdSDK.getLoadManager() == null) {
            return;
        }
        // Both loads use the same scene; only the load call and its listener differ.
        if (slot.isExpress()) {
            KsAdSDK.getLoadManager().loadFeedAd(scene, new FeedLoadListener(this));
        } else {
            KsAdSDK.getLoadManager().loadNativeAd(scene, new NativeLoadListener(this));
        }
    }
}
