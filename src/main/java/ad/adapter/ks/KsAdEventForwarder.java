/*
 * Turns KsNativeAd click and show callbacks into SparseArray events passed to the bridge's mGMAd,
 * while the download-dialog callbacks do nothing. The bridge holder is read again on each
 * callback, so mGMAd may be set after construction.
 */
package ad.adapter.ks;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.msdk.adapter.ks.base.proto.MediationBaseAdBridge;
import com.kwad.sdk.api.KsNativeAd;

public final class KsAdEventForwarder implements KsNativeAd.AdInteractionListener {
    public final AdBridgeHolder bridge;

    public KsAdEventForwarder(AdBridgeHolder bridgeHolder) {
        this.bridge = bridgeHolder;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ksNativeAd) {
        MediationBaseAdBridge bridgeHolder = this.bridge;
        // Events are dropped while mGMAd is null; nothing is queued for later delivery.
        if (bridgeHolder.mGMAd != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            // Clicks use event code 1009 and shows use 1008; the other arguments are the same for
            // both.
            androidx.recyclerview.widget.SharedHelpers.putEventCode(1009, sparseArray, -99999987, -99999985, Void.class);
            bridgeHolder.mGMAd.apply(sparseArray);
        }
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false for every listener without using it.
        return false;
    }

    @Override
    public final void onAdShow(KsNativeAd ksNativeAd) {
        MediationBaseAdBridge bridgeHolder = this.bridge;
        if (bridgeHolder.mGMAd != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            androidx.recyclerview.widget.SharedHelpers.putEventCode(1008, sparseArray, -99999987, -99999985, Void.class);
            bridgeHolder.mGMAd.apply(sparseArray);
        }
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }
}
