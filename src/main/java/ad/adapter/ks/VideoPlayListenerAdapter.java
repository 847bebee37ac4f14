/*
 * Forwards video playback events from the Kuaishou native ad to a NativeAdNotifier. Start,
 * completion and errors are passed on. Pause, resume and ready are ignored.
 */
package ad.adapter.ks;

import com.kwad.sdk.api.KsNativeAd;

/**
 * 视频播放监听
 */
public final class VideoPlayListenerAdapter implements KsNativeAd.VideoPlayListener {
    public final NativeAdNotifier adapter;

    public VideoPlayListenerAdapter(NativeAdNotifier adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onVideoPlayStart() {
        adapter.notifyOnVideoStart();
    }

    @Override
    public final void onVideoPlayPause() {
    }

    @Override
    public final void onVideoPlayResume() {

    }

    @Override
    public final void onVideoPlayComplete() {
        adapter.notifyOnVideoComplete();
    }

    @Override
    public final void onVideoPlayError(int what, int extra) {
        // The first error code becomes the error code, and the second is added only to the message
        // text.
        adapter.notifyOnVideoError(what, "Android MediaPlay Error Code :" + extra);
    }

    @Override
    public final void onVideoPlayReady() {
    }
}
