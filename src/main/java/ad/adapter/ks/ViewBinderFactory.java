package ad.adapter.ks;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.base.config.MediationViewBinder;

import java.util.function.Function;

/** Builds the view binder the host passed as a bridge. */
public final class ViewBinderFactory {
    private ViewBinderFactory() {
    }

    public static MediationViewBinder create(Function<SparseArray<Object>, Object> bridge) {
        // Each call builds a new binder; the bridge is passed on as given.
        return new MediationViewBinder(bridge);
    }
}
