package ad.adapter.ks;

import java.util.concurrent.Callable;

public final class FeedDataCallable implements Callable {
    public final FeedAdBridge bridge;

    public FeedDataCallable(FeedAdBridge feedAdBridge) {
        this.bridge = feedAdBridge;
    }

    @Override
    public final Object call() {
        // Wraps getFeedView() so it can be passed where a Callable is expected.
        return this.bridge.getFeedView();
    }
}
