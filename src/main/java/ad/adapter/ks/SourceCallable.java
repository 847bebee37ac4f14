package ad.adapter.ks;

import java.util.concurrent.Callable;

public final class SourceCallable implements Callable {
    public final AdLoader source;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Wraps getSlot() so it can be passed where a Callable is expected.
        return this.source.getSlot();
    }

    public SourceCallable(AdLoader adLoader) {
        this.source = adLoader;
    }
}
