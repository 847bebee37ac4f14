/*
 * Handles the render result of a feed ad. A failure passes its code and message to the loader's
 * callback, while a success fetches the feed view and then reports the bridge as loaded.
 */
package ad.adapter.ks;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedRenderListener implements KsFeedAd.AdRenderListener {
    public final FeedAdBridge bridge;

    public FeedRenderListener(FeedAdBridge feedAdBridge) {
        this.bridge = feedAdBridge;
    }

    @Override
    public final void onAdRenderFailed(int i, String str) {
        this.bridge.loader.loadCallback.notifyAdFailed(i, str);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        FeedAdBridge feedAdBridge = this.bridge;
        // The loader's context reference can yield null, and in that case the rendered view's own
        // context is used instead.
        Context context = feedAdBridge.loader.contextRef.get();
        if (context == null && view != null) {
            context = view.getContext();
        }
        // Success is reported even when no feed view could be fetched, for example when both
        // contexts are null.
        if (feedAdBridge.feedAd != null && context != null) {
            feedAdBridge.feedView = feedAdBridge.feedAd.getFeedView(context);
        }
        feedAdBridge.loader.loadCallback.notifyAdSuccess(feedAdBridge, feedAdBridge.mGMAd);
    }
}
