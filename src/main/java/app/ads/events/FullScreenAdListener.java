/*
 * Reacts to the interaction events of a full-screen video ad shown by AdFullScreenActivity. Every
 * event writes an info log line that includes the activity's loadCount, so repeated loads can be
 * told apart in the log. Closing, skipping and finishing the video all share one exit path: call
 * the activity's static jumpToTarget with that activity, then finish it. The show event also logs
 * the mediation eCPM, network name and slot id when the ad's mediation manager reports them.
 */
package app.ads.events;

import android.util.Log;

import com.norvinor.rule.activity.AdFullScreenActivity;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Kept only to read mediation data when the ad is shown; the activity is both the source of
     * the load counter and the screen finished on exit.
     */
    public final TTFullScreenVideoAd ad;
    public final AdFullScreenActivity activity;

    @Override
    public final void onAdClose() {
        AdFullScreenActivity adFullScreenActivity = this.activity;
        Log.i("Ad广告", "Home 第 " + adFullScreenActivity.loadCount + " 次 插全屏广告关闭");
        AdFullScreenActivity.jumpToTarget(adFullScreenActivity);
        adFullScreenActivity.finish();
    }
    @Override
    public final void onAdShow() {
        StringBuilder str;
        MediationBaseManager mediationManager = ad.getMediationManager();
        AdFullScreenActivity adFullScreenActivity = activity;
        // If either the manager or its show eCPM object is null, only the short line is logged, so
        // no getter is called on a missing object.
        if (mediationManager == null || mediationManager.getShowEcpm() == null) {
            str = new StringBuilder("Home");
            str.append(" 第 ");
            str.append(adFullScreenActivity.loadCount);
            str.append(" 次 ");
            str.append("插全屏广告显示 ");
            Log.i("Ad广告", str.toString());
            return;
        }
        // With details present, the line is the short form followed by eCPM, SDK name and slot id,
        // separated by a comma and a space.
        String ecpm = mediationManager.getShowEcpm().getEcpm();
        String sdkName = mediationManager.getShowEcpm().getSdkName();
        String slotId = mediationManager.getShowEcpm().getSlotId();
        StringBuilder str2 = new StringBuilder("Home");
        str2.append(" 第 ");
        str2.append(adFullScreenActivity.loadCount);
        str2.append(" 次 ");
        str2.append("插全屏广告显示 ");
        str2.append(ecpm);
        str2.append(", ");
        str2.append(sdkName);
        str2.append(", ");
        str2.append(slotId);
        Log.i("Ad广告", str2.toString());
    }
    @Override
    public final void onAdVideoBarClick() {
        StringBuilder str = new StringBuilder("Home");
        str.append(" 第 ");
        str.append(activity.loadCount);
        str.append(" 次 ");
        str.append("插全屏广告点击");
        Log.i("Ad广告", str.toString());
    }
    @Override
    public final void onSkippedVideo() {
        AdFullScreenActivity adFullScreenActivity = this.activity;
        Log.i("Ad广告", "Home 第 " + adFullScreenActivity.loadCount + " 次 插全屏广告跳过");
        AdFullScreenActivity.jumpToTarget(adFullScreenActivity);
        adFullScreenActivity.finish();
    }
    @Override
    public final void onVideoComplete() {
        AdFullScreenActivity adFullScreenActivity = this.activity;
        Log.i("Ad广告", "Home 第 " + adFullScreenActivity.loadCount + " 次 插全屏广告播放完成");
        AdFullScreenActivity.jumpToTarget(adFullScreenActivity);
        adFullScreenActivity.finish();
    }

    public FullScreenAdListener(TTFullScreenVideoAd ad, AdFullScreenActivity activity) {
        this.ad = ad;
        this.activity = activity;
    }
}
