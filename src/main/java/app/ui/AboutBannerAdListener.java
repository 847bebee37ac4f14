/*
 * Logs the life of an express banner ad on the About screen: clicks, impressions and render
 * results. On show it reads the ad's mediation manager, allowing a null ad, and appends the eCPM,
 * network name and slot id only when show eCPM data is present. Nothing here changes the UI; every
 * callback only writes one info line under a shared tag.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class AboutBannerAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final TTNativeExpressAd ad;

    @Override
    public final void onAdClicked(View view,int i) {
        Log.i("Ad广告","About Banner广告已点\u7f36：" + i);
    }
    @Override
    public final void onAdShow(View view,int i) {
        StringBuilder str;
        MediationBaseManager mediationManager;
        TTNativeExpressAd tTNativeExpressAd = this.ad;
        // A null ad given to the constructor is allowed; it simply leads to the short log form.
        if (tTNativeExpressAd != null) {
            mediationManager = tTNativeExpressAd.getMediationManager();
        } else {
            mediationManager = null;
        }
        // Both the manager and its show eCPM object may be absent, and each is checked before any
        // getter is called on it.
        if (mediationManager != null && mediationManager.getShowEcpm() != null) {
            String ecpm = mediationManager.getShowEcpm().getEcpm();
            String sdkName = mediationManager.getShowEcpm().getSdkName();
            String slotId = mediationManager.getShowEcpm().getSlotId();
            // For example, with i = 1 the line is the prefix, then 1, eCPM, SDK name and slot id,
            // each after a comma and a space.
            str = new StringBuilder("About Banner广告已显示：");
            str.append(i);
            str.append(", ");
            str.append(ecpm);
            str.append(", ");
            str.append(sdkName);
            str.append(", ");
            str.append(slotId);
        } else {
            // The fallback keeps only the prefix and the int passed by the SDK.
            str = new StringBuilder("About Banner广告已显示：");
            str.append(i);
        }
        Log.i("Ad广告",str.toString());
    }
    @Override
    public final void onRenderFail(View view,java.lang.String str,int i) {
        Log.i("Ad广告","About Banner广告渲染失败：" + i + ", " + str);
    }
    @Override
    public final void onRenderSuccess(View view,float f,float f2) {
        Log.i("Ad广告","About Banner广告渲染失败：" + f + ", " + f2);
    }

    public AboutBannerAdListener(TTNativeExpressAd ad) {
        this.ad = ad;
    }
}
