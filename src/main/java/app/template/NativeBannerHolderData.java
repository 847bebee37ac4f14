package app.template;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

/** A loaded template banner as handed to the host; its event callback hears the banner's events. */
public class NativeBannerHolderData {
    public UnifiedBannerView bannerView;
    /**
     * Null until a caller assigns it.
     */
    public Function<SparseArray<Object>, Object> eventCallback;
}
