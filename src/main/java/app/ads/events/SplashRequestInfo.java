/*
 * Passes an ad network name, that network's slot id, an app id and an app key unchanged to
 * MediationSplashRequestInfo, adding nothing of its own.
 */
package app.ads.events;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public final class SplashRequestInfo extends MediationSplashRequestInfo {
    public SplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
        super(adnName, adnSlotId, appId, appKey);
    }
}
