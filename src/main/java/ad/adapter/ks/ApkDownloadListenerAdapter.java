/*
 * Relays APK download and install callbacks from the Kuaishou SDK listener to a NativeAdNotifier,
 * one notify call per event. The SDK gives little detail, so every call fills the missing byte
 * counts with -1L and the missing names or paths with null.
 */
package ad.adapter.ks;

import com.kwad.sdk.api.KsApkDownloadListener;

/**
 * 下载文件监听
 */
public final class ApkDownloadListenerAdapter implements KsApkDownloadListener {
    public final NativeAdNotifier adapter;

    public ApkDownloadListenerAdapter(NativeAdNotifier adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onIdle() {
        adapter.notifyOnIdle();
    }

    @Override
    public final void onDownloadStarted() {
        //应用开始下载
        adapter.notifyOnDownloadStarted();
    }

    @Override
    public final void onProgressUpdate(int progress) {
        // The SDK reports only a progress value, so both byte totals are sent as -1L.
        adapter.notifyOnProgressUpdate(-1L, -1L, progress, 2);
    }

    @Override
    public final void onDownloadFinished() {
        adapter.notifyOnDownloadFinished(-1L, null, null);
    }

    @Override
    public final void onDownloadFailed() {
        adapter.notifyOnDownloadFailed(-1L, -1L, null, null);
    }

    @Override
    public final void onInstalled() {
        //安装完成
        adapter.notifyOnInstalled(null, null);
    }

    /**
     * The percent argument is not forwarded; the pause is reported with -1L counts and null
     * details.
     */
    @Override
    public final void onPaused(int percent) {
        adapter.notifyOnDownloadPause(-1L, -1L, null, null);
    }
}
