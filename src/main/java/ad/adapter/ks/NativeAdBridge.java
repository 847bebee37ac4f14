package ad.adapter.ks;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.ks.base.config.MediationViewBinder;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;
import java.util.function.Function;

/**
 * The KS native ad a native load reports. Its views are registered in runTask, posted to the main
 * thread (TaskDispatcher kind 2) when the loader says so; show and click go straight to mGMAd
 * through {@link KsAdEventForwarder}.
 */
public final class NativeAdBridge extends NativeAdNotifier {
    public final KsAdLoader loader;
    Activity activity;
    ViewGroup container;
    List clickViews;
    List creativeViews;

    public NativeAdBridge(KsAdLoader loader, KsNativeAd nativeAd, MediationAdSlotValueSet valueSet, Function<SparseArray<Object>, Object> gmAd) {
        super(nativeAd, valueSet, gmAd);
        this.loader = loader;
    }

    /**
     * binder is not used here either, as in the base method.
     */
    @Override
    public void bindViews(Activity activity, ViewGroup container, List clickViews, List creativeViews, MediationViewBinder binder) {
        // The arguments are kept in fields because runTask may run later, on the main thread, and
        // takes none.
        this.activity = activity;
        this.container = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        // Without postToMain the views are registered at once, on the caller's thread.
        if (loader.postToMain) {
            tasks.TaskRunner.run(new TaskDispatcher(2, this));
        } else {
            runTask();
        }
    }

    public void runTask() {
        // Unlike the base bindViews, interaction events go through KsAdEventForwarder instead of
        // NativeAdInteractionListener.
        register(activity, container, clickViews, creativeViews, new KsAdEventForwarder(this));
    }
}
