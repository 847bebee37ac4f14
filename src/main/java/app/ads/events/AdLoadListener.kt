/*
 * Receives full-screen video ad callbacks. It shows the ad once it is cached. On failure it either
 * schedules a delayed reload through AdDelayRunnable or sends the user on to the target screen and
 * finishes.
 */
package app.ads.events

import android.app.Activity
import android.util.Log
import com.norvinor.rule.activity.AdFullScreenActivity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class AdLoadListener(val activity: AdFullScreenActivity, val act: Activity) : TTAdNative.FullScreenVideoAdListener {
    override fun onFullScreenVideoCached() {
        Log.i("Ad广告", "Home 第 ${activity.loadCount} 次 加载插全屏广告缓存成功")
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        Log.i("Ad广告", "Home 第 ${activity.loadCount} 次 加载插全屏广告缓存成功")
        ad ?: return
        // A cached ad is shown only if its mediation manager reports ready; otherwise nothing
        // happens.
        if (ad.mediationManager.isReady) {
            ad.setFullScreenVideoAdInteractionListener(FullScreenAdListener(ad, activity))
            ad.showFullScreenVideoAd(act)
        }
    }

    override fun onError(i: Int, s: String?) {
        Log.i("Ad广告", "Home 第 ${activity.loadCount} 次 加载插全屏广告失败 : $i, $s")
        if (i == 10003 || i == 20005) {
            // Retries happen only for these two codes while loadCount is below 3. The (act,
            // activity) constructor picks the delayed mode, so the reload runs 2000 ms later.
            if (activity.loadCount < 3) {
                activity.loadCount++
                act.runOnUiThread(AdDelayRunnable(act, activity))
                return
            }
        }
        AdFullScreenActivity.jumpToTarget(activity); activity.finish()
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        Log.i("Ad广告", "Home 第 ${activity.loadCount} 次 加载插全屏广告成功")
    }
}
