/*
 * Returns the native ad's video height, or 0 when the notifier holds no ad yet.
 */
package ad.adapter.ks;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

/**
 * 视频高度
 */
public final class VideoHeightCallable implements Callable {

    public final NativeAdNotifier adapter;

    public VideoHeightCallable(NativeAdNotifier adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object call() {
        KsNativeAd nativeAd = adapter.nativeAd;
        return nativeAd != null ? nativeAd.getVideoHeight() : 0;
    }
}
