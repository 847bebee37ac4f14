package app.mediation;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

/** A mediation bridge told of its ad's show and click: codes 1008 and 1009 to mGMAd. */
public class EventAdBridge extends MediationBaseAdBridge {
    public void notifyOnShowAd() {
        notifyEvent(1008);
    }

    public void notifyOnClickAd() {
        notifyEvent(1009);
    }

    private void notifyEvent(int code) {
        // Without mGMAd the event is dropped, not queued.
        if (mGMAd != null) {
            SparseArray<Object> args = new SparseArray<>();
            // Same keys and Void result type as NativeAdNotifier's events.
            androidx.recyclerview.widget.SharedHelpers.putEventCode(code, args, -99999987, -99999985, Void.class);
            mGMAd.apply(args);
        }
    }
}
