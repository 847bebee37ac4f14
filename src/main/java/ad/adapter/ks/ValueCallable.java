package ad.adapter.ks;

import java.util.concurrent.Callable;

/**
 * 开屏广告取值
 */
public final class ValueCallable implements Callable {

    public final SplashAdAdapter adapter;

    public ValueCallable(SplashAdAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Reads the splash ad again on every call; nothing is cached here.
     */
    @Override
    public Object call() {
        return this.adapter.getSplashAd();
    }
}
