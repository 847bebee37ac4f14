package app.template;

import android.util.SparseArray;

import java.util.function.Function;

/** A native video ad whose callback hears its video events and clicks (relay type 2). */
public class VideoHolder {
    public Function<SparseArray<Object>, Object> callback;

    /** Sends the click (60004) to the callback. */
    public void notifyClicked() {
        // With no callback the click is dropped and no event array is built.
        if (callback != null) {
            SparseArray<Object> data = new SparseArray<>();
            // The same arguments as VideoAdHolderA's click, so both send a click in one shape.
            androidx.recyclerview.widget.SharedHelpers.putEventCode(60004, data, -99999987, -99999985, Void.class);
            callback.apply(data);
        }
    }
}
