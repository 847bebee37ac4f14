package ad.adapter.ks;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsFeedAd;

import java.util.function.Function;

/** A loaded KS feed (template) ad: runTask listens to its events and renders it; the host reads the rendered view. */
public final class FeedAdBridge {
    public final KsAdLoader loader;
    public final KsFeedAd feedAd;
    public final MediationAdSlotValueSet valueSet;
    public final Function<SparseArray<Object>, Object> mGMAd;
    public View feedView;

    public FeedAdBridge(KsAdLoader loader, KsFeedAd feedAd, MediationAdSlotValueSet valueSet, Function<SparseArray<Object>, Object> gmAd) {
        this.loader = loader;
        this.feedAd = feedAd;
        this.valueSet = valueSet;
        this.mGMAd = gmAd;
    }

    public void runTask() {
        // The interaction listener is in place before the render starts, so it is already set once
        // a view exists.
        feedAd.setAdInteractionListener(new FeedInteractionListener(this));
        // feedView is set only after a successful render, so a failed render leaves it null.
        feedAd.render(new FeedRenderListener(this));
    }

    /** The rendered feed view, null until the render succeeded. */
    public Object getFeedView() {
        return feedView;
    }
}
