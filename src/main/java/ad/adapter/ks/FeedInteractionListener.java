/*
 * Forwards feed ad interaction callbacks to the bridge's mGMAd. Each event code is packed into a
 * SparseArray through SharedHelpers.putEventCode and passed to apply. Click, show and dislike each
 * send their own code, and the two download-dialog callbacks do nothing.
 */
package ad.adapter.ks;

import android.util.SparseArray;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedInteractionListener implements KsFeedAd.AdInteractionListener {
    public final FeedAdBridge bridge;

    public FeedInteractionListener(FeedAdBridge feedAdBridge) {
        this.bridge = feedAdBridge;
    }

    @Override
    public final void onAdClicked() {
        FeedAdBridge feedAdBridge = this.bridge;
        // Events are dropped, not queued, while mGMAd is null.
        if (feedAdBridge.mGMAd != null) {
            SparseArray<Object> params = new SparseArray<>();
            // All three callbacks use the same two keys and Void.class, and only the event code
            // differs: 1009 here, 1008 for show and 1014 for dislike.
            androidx.recyclerview.widget.SharedHelpers.putEventCode(1009, params, -99999987, -99999985, Void.class);
            feedAdBridge.mGMAd.apply(params);
        }
    }

    @Override
    public final void onAdShow() {
        FeedAdBridge feedAdBridge = this.bridge;
        if (feedAdBridge.mGMAd != null) {
            SparseArray<Object> params = new SparseArray<>();
            androidx.recyclerview.widget.SharedHelpers.putEventCode(1008, params, -99999987, -99999985, Void.class);
            feedAdBridge.mGMAd.apply(params);
        }
    }

    @Override
    public final void onDislikeClicked() {
        FeedAdBridge feedAdBridge = this.bridge;
        if (feedAdBridge.mGMAd != null) {
            SparseArray<Object> params = new SparseArray<>();
            androidx.recyclerview.widget.SharedHelpers.putEventCode(1014, params, -99999987, -99999985, Void.class);
            feedAdBridge.mGMAd.apply(params);
        }
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }
}
