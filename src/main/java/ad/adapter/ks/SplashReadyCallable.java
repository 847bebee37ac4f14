/*
 * Reports whether the adapter's splash ad can be shown, reading it each time call runs. It is
 * ready only when the ad exists and the SDK says it is enabled; otherwise it is not ready.
 */
package ad.adapter.ks;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.concurrent.Callable;

/**
 * 开屏广告准备完备
 */
public final class SplashReadyCallable implements Callable {

    public final SplashAdAdapter adapter;

    public SplashReadyCallable(SplashAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object call() {
        KsSplashScreenAd splashAd = this.adapter.splashAd;
        if (splashAd != null && splashAd.isAdEnable()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
