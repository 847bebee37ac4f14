/*
 * Listens to the events of a splash ad shown on SplashActivity and writes each one to the error
 * log under a shared tag. Only closing the ad affects the app: it asks the activity to schedule
 * its jump away from the splash screen. On show, the eCPM, network name and slot id are logged
 * when the ad's mediation manager has show data; otherwise a bare message is logged.
 */
package app.ads.events;

import android.util.Log;

import com.norvinor.rule.activity.SplashActivity;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class SplashAdCallback implements CSJSplashAd.SplashAdListener {
    public final CSJSplashAd ad;
    public final SplashActivity activity;

    @Override
    public final void onSplashAdClick(CSJSplashAd cSJSplashAd) {
        Log.e("Ad广告", "开屏广告点击");
    }
    @Override
    public final void onSplashAdClose(CSJSplashAd cSJSplashAd, int i) {
        Log.e("Ad广告", "开屏广告关闭");
        this.activity.scheduleSplashJump();
    }
    @Override
    public final void onSplashAdShow(CSJSplashAd cSJSplashAd) {
        StringBuilder str;
        MediationBaseManager mediationManager = ad.getMediationManager();
        if (mediationManager == null || mediationManager.getShowEcpm() == null) {
            str = new StringBuilder("开屏广告展示");
        } else {
            Log.e("Ad广告", "开屏广告展示 " + mediationManager.getShowEcpm().getEcpm() + " " + mediationManager.getShowEcpm().getSdkName() + " " + mediationManager.getShowEcpm().getSlotId());
            return;
        }
        Log.e("Ad广告", str.toString());
    }

    public SplashAdCallback(CSJSplashAd ad, SplashActivity activity) {
        this.ad = ad;
        this.activity = activity;
    }
}
