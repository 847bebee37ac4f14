package ad.adapter.ks;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.ks.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A KS native ad bound to the host's views: show, click and video end/error go to mGMAd (1008,
 * 1009, 1026, 1021), video start is only logged; download events set the status the host reads.
 */
public class NativeAdNotifier extends AdBridgeHolder {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_INSTALLED = 5;

    public final MediationAdSlotValueSet valueSet;
    /**
     * volatile, so a status set by a download callback is seen by a reader on another thread.
     */
    public volatile int status = STATUS_IDLE;

    public NativeAdNotifier(KsNativeAd nativeAd, MediationAdSlotValueSet valueSet, Function<SparseArray<Object>, Object> gmAd) {
        super(nativeAd, gmAd);
        this.valueSet = valueSet;
    }

    /** The host plays the video itself when its slot asks for custom video. */
    public boolean isUseCustomVideo() {
        // A null valueSet means no custom video.
        return valueSet != null && valueSet.isUseCustomVideo();
    }

    /** The download status, one of the STATUS_ values. */
    public int getStatus() {
        return status;
    }

    /** The KS SDK tracks the registered views itself, so the host's binder is not needed. */
    public void bindViews(Activity activity, ViewGroup container, List clickViews, List creativeViews, MediationViewBinder binder) {
        register(activity, container, clickViews, creativeViews, new NativeAdInteractionListener(this));
    }

    /** Registers the click and creative views with the listener, and this notifier for video and download events. */
    final void register(Activity activity, ViewGroup container, List clickViews, List creativeViews, KsNativeAd.AdInteractionListener listener) {
        // A new list, so adding creativeViews leaves the host's clickViews list unchanged.
        // clickViews must not be null, because the copy constructor throws on null; creativeViews
        // may be null.
        List<View> views = new ArrayList<View>(clickViews);
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        // Click and creative views go in one list, so both kinds are registered for interaction
        // the same way.
        nativeAd.registerViewForInteraction(activity, container, views, listener);
        // Set after the registration; both listeners forward their events to this notifier.
        nativeAd.setVideoPlayListener(new VideoPlayListenerAdapter(this));
        nativeAd.setDownloadListener(new ApkDownloadListenerAdapter(this));
    }

    /** A payload with only the event code, for mGMAd. */
    private static SparseArray<Object> event(int code) {
        SparseArray<Object> params = new SparseArray<>();
        // Key -99999987 holds the event code and -99999985 the result class, Void because no value
        // comes back.
        androidx.recyclerview.widget.SharedHelpers.putEventCode(code, params, -99999987, -99999985, Void.class);
        return params;
    }

    public void notifyOnShowAd() {
        // Without mGMAd the event is dropped; nothing is queued for later. This holds for every
        // event here.
        if (mGMAd != null) {
            mGMAd.apply(event(1008));
        }
    }

    public void notifyOnClickAd() {
        if (mGMAd != null) {
            mGMAd.apply(event(1009));
        }
    }

    public void notifyOnVideoStart() {
        // Start is only logged, and the host gets no event for it.
        MediationApiLog.i("TMe", "ks native onVideoPlayStart");
    }

    public void notifyOnVideoComplete() {
        if (mGMAd != null) {
            mGMAd.apply(event(1026));
        }
    }

    public void notifyOnVideoError(int code, String message) {
        if (mGMAd != null) {
            SparseArray<Object> params = event(1021);
            // Event 1021 also carries the message under 8015 and the code under 8014.
            params.put(8015, message);
            params.put(8014, code);
            mGMAd.apply(params);
        }
    }

    public void notifyOnIdle() {
        // IDLE is also the starting value.
        status = STATUS_IDLE;
    }

    public void notifyOnDownloadStarted() {
        status = STATUS_DOWNLOADING;
    }

    public void notifyOnProgressUpdate(long totalBytes, long currentBytes, int percent, int state) {
        // Every progress update only sets DOWNLOADING; bytes, percent and state are not kept.
        status = STATUS_DOWNLOADING;
    }

    public void notifyOnDownloadFinished(long totalBytes, String fileName, String appName) {
        // No order is enforced: the latest callback wins, so a pause after finish gives PAUSED.
        status = STATUS_FINISHED;
    }

    public void notifyOnDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
        status = STATUS_FAILED;
    }

    public void notifyOnInstalled(String fileName, String appName) {
        status = STATUS_INSTALLED;
    }

    public void notifyOnDownloadPause(long totalBytes, long currentBytes, String fileName, String appName) {
        status = STATUS_PAUSED;
    }
}
