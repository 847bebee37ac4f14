/*
 * Gives the native ad's video URL, but only when the notifier uses a custom video and holds an ad.
 * Both checks must pass; if either fails, the result is an empty string.
 */
package ad.adapter.ks;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

/**
 * 视频路径
 */
public final class VideoUrlCallable implements Callable {

    public final NativeAdNotifier adapter;

    public VideoUrlCallable(NativeAdNotifier adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object call() {
        if (this.adapter.isUseCustomVideo()) {
            KsNativeAd nativeAd = this.adapter.nativeAd;
            if (nativeAd != null) {
                return nativeAd.getVideoUrl();
            }
        }
        return "";
    }
}
