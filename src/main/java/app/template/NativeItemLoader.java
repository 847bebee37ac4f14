package app.template;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/** A GDT native list load; its callback hears the result. */
public class NativeItemLoader {
    public Function<SparseArray<Object>, Object> loadCallback;

    /** Sends the load failure (60001) with the wrapped error to the callback. */
    public static void handleLoadError(NativeItemLoader loader, AdError error) {
        // loader itself must not be null; only a missing callback is tolerated.
        if (loader.loadCallback != null) {
            // The error may be null, and the wrapper then carries code -1.
            loader.loadCallback.apply(AdErrorWrapper.loadFailed(error));
        }
    }
}
