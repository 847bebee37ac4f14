package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's KsApkDownloadListener: only the members this project calls. */
public interface KsApkDownloadListener {
    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();

    void onPaused(int percent);
}
