/*
 * Returns the NativeAdNotifier's current status each time call runs, with nothing cached.
 */
package ad.adapter.ks;

import java.util.concurrent.Callable;

/**
 * 状态
 */
public final class StatusCallable implements Callable {

    public final NativeAdNotifier adapter;

    public StatusCallable(NativeAdNotifier adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object call() {
        return this.adapter.getStatus();
    }
}
