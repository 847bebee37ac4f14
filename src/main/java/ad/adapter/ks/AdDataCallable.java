/*
 * Defers reading a bridge holder's ad data until call() runs, on whichever thread invokes it.
 */
package ad.adapter.ks;

import java.util.concurrent.Callable;

public final class AdDataCallable implements Callable {
    public final AdBridgeHolder bridge;

    public AdDataCallable(AdBridgeHolder bridge) {
        this.bridge = bridge;
    }

    @Override
    public Object call() {
        return bridge.getAdData();
    }
}
