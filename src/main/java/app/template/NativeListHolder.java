package app.template;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/** A GDT native list load; its bridge hears the result. */
public class NativeListHolder {
    public Function<SparseArray<Object>, Object> bridge;

    /** Sends the load failure (60001) with the wrapped error to the bridge. */
    public static void notifyLoadFailed(NativeListHolder holder, AdError error) {
        // A null bridge means no listener, so the failure is dropped without any error being
        // raised.
        if (holder.bridge != null) {
            holder.bridge.apply(AdErrorWrapper.loadFailed(error));
        }
    }
}
