/*
 * A Runnable that binds a native ad's click views and creative views inside a container. It builds
 * a MediationViewBinder from the bridge object, then calls bindViews on the function. The type
 * field decides how the bridge is turned into a Function and which adapter class the function is
 * cast to. A bridge or function of the wrong type makes the casts in run throw.
 */
package ad.adapter.ks;

import android.app.Activity;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.ks.base.proto.BaseFunction;
import com.bytedance.msdk.adapter.ks.base.proto.BridgeWrapper;

import java.util.List;
import java.util.function.Function;

/**
 * 视图绑定任务
 */
public final class ViewBinderTask implements Runnable {
    /**
     * The type picks both the bridge conversion and the cast. 0 and 1 bind on a NativeAdNotifier; 2
     * and any other value bind on a NativeAdBridge.
     */
    public final int type;
    /**
     * Cast in run to NativeAdNotifier or to NativeAdBridge, depending on type.
     */
    public final BaseFunction function;
    public final Activity activity;
    public final ViewGroup container;
    public final List clickViews;
    public final List creativeViews;
    /**
     * Held as an Object: cases 0 and 2 cast it to Bridge, case 1 casts it to Function, and the
     * default case passes it uncast.
     */
    public final Object bridge;

    /**
     * The type comes last in the arguments but is the first field assigned; callers must pass it
     * in that position.
     */
    public ViewBinderTask(BaseFunction function, Activity activity, ViewGroup container, List clickViews, List creativeViews, Object bridge, int type) {
        this.type = type;
        this.function = function;
        this.activity = activity;
        this.container = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        this.bridge = bridge;
    }

    /**
     * All four branches pass the same activity, container and view lists; only the binder source
     * and the target class differ.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                MediationViewBinder binder = ViewBinderFactory.create(BridgeWrapper.covertToFunction((Bridge) this.bridge));
                ((NativeAdNotifier) this.function).bindViews(this.activity, this.container, this.clickViews, this.creativeViews, binder);
                return;
            }
            case 1: {
                // No conversion is done here; the bridge must already be a Function.
                MediationViewBinder binder = ViewBinderFactory.create((Function) this.bridge);
                ((NativeAdNotifier) this.function).bindViews(this.activity, this.container, this.clickViews, this.creativeViews, binder);
                return;
            }
            case 2: {
                MediationViewBinder binder = ViewBinderFactory.create(BridgeWrapper.covertToFunction((Bridge) this.bridge));
                ((NativeAdBridge) this.function).bindViews(this.activity, this.container, this.clickViews, this.creativeViews, binder);
                return;
            }
            default: {
                // The raw Object goes to the covertToFunction overload that accepts it, with no
                // cast to Bridge first.
                MediationViewBinder binder = ViewBinderFactory.create(BridgeWrapper.covertToFunction(this.bridge));
                ((NativeAdBridge) this.function).bindViews(this.activity, this.container, this.clickViews, this.creativeViews, binder);
                return;
            }
        }
    }
}
