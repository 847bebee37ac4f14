package app.template;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/** A GDT template banner load: the SDK view, the data handed to the host, and the load callback. */
public class TemplateBannerHolder {
    /**
     * Null until assigned; every load result reaches the host through this one function.
     */
    public Function<SparseArray<Object>, Object> loadCallback;
    public UnifiedBannerView bannerView;
    public NativeBannerHolderData bannerData;

    /** Sends the load failure (60001) with the wrapped error to the callback. */
    public static void handleLoadError(TemplateBannerHolder holder, AdError error) {
        // With no load callback the failure goes nowhere, and the banner view and data stay as
        // they are.
        if (holder.loadCallback != null) {
            holder.loadCallback.apply(AdErrorWrapper.loadFailed(error));
        }
    }
}
