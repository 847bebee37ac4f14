package com.kwad.sdk.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Stand-in for the Kuaishou ad SDK's KsNativeAd: only the members this project calls. */
public class KsNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayReady();
    }

    public final KsScene scene;
    public VideoPlayListener videoPlayListener;
    public KsApkDownloadListener downloadListener;

    public KsNativeAd(KsScene scene) {
        this.scene = scene;
    }

    /** A click on any of the views reaches the listener. */
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        // The activity and container go unused, and onAdShow is never called, unlike the real SDK.
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    public void setDownloadListener(KsApkDownloadListener listener) {
        this.downloadListener = listener;
    }

    /** The SDK reports play start to its server; the stand-in makes no network call. */
    public void reportAdVideoPlayStart() {
    }

    /** The SDK reports play end to its server; the stand-in makes no network call. */
    public void reportAdVideoPlayEnd() {
    }

    public int getVideoWidth() {
        return scene.width;
    }

    public int getVideoHeight() {
        return scene.height;
    }

    public String getVideoUrl() {
        return "ksad://video/" + scene.posId;
    }
}
