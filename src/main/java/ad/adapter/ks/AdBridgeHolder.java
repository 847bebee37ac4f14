package ad.adapter.ks;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.base.proto.MediationBaseAdBridge;
import com.kwad.sdk.api.KsNativeAd;

import java.util.function.Function;

/**
 * A loaded KS native ad as the mediation host holds it: its events go to mGMAd, and the host's
 * calls (the custom-video play reports 8165/8168) reach the ad through {@link NativeAdVideoBridge}.
 */
public class AdBridgeHolder extends MediationBaseAdBridge {
    public KsNativeAd nativeAd;

    public AdBridgeHolder(KsNativeAd nativeAd, Function<SparseArray<Object>, Object> gmAd) {
        this.nativeAd = nativeAd;
        // mGMAd is inherited and may stay null; the notifiers check it before each event.
        this.mGMAd = gmAd;
    }

    /** The ad whose data (texts, images, video) the host shows. */
    public Object getAdData() {
        return nativeAd;
    }

    @Override
    public Object applyFunction(int code, SparseArray array, Class type) {
        // A new NativeAdVideoBridge is built on every call, so nothing carries over between calls;
        // each one starts from nativeAd alone.
        return new NativeAdVideoBridge(nativeAd).applyFunction(code, array, type);
    }
}
