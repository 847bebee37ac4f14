package app.template;

import android.util.SparseArray;

import java.util.function.Function;

/** A video ad whose bridge hears its video events and clicks (router kind 3). */
public class VideoAdHolderA {
    public Function<SparseArray<Object>, Object> bridge;

    /** Sends the click (60004) to the bridge. */
    public void notifyClicked() {
        // With no bridge the click is dropped.
        if (bridge != null) {
            SparseArray<Object> data = new SparseArray<>();
            // The same arguments as VideoHolder's click, so both send a click in one shape.
            androidx.recyclerview.widget.SharedHelpers.putEventCode(60004, data, -99999987, -99999985, Void.class);
            bridge.apply(data);
        }
    }
}
