package app.template;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.function.Function;

/** One ad of a native banner list as handed to the host, with the listener it gives the SDK. */
public class NativeBannerItem {
    public boolean active;
    public NativeADEventListener listener;
    public NativeUnifiedADData adData;
    public Function<SparseArray<Object>, Object> eventCallback;

    /** Sends the click (60004) to the event callback. */
    public void notifyClicked() {
        // A click that arrives before a callback is set is dropped.
        if (eventCallback != null) {
            SparseArray<Object> data = new SparseArray<>();
            // Same keys as the other events; Void because nothing is returned.
            androidx.recyclerview.widget.SharedHelpers.putEventCode(60004, data, -99999987, -99999985, Void.class);
            eventCallback.apply(data);
        }
    }
}
