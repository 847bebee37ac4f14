/*
 * Handles the result of a banner ad load for AboutFragment. Some error codes raise the fragment's
 * retry count and post an AboutAdRetryTask, which calls loadBannerAd again and so comes back to
 * this listener. On success, the first ad is kept on the fragment, given its interaction and
 * dislike callbacks, and shown in the fragment's banner container.
 */
package app.ui

import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.norvinor.rule.fragment.AboutFragment
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class AboutAdLoadListener(
    private val fragment: AboutFragment,
    activity: FragmentActivity,
) : TTAdNative.NativeExpressAdListener {
    private val activity: FragmentActivity = activity

    override fun onError(code: Int, message: String?) {
        Log.e("Ad广告", "About 第 ${fragment.retryCount} 次加载Banner广告加载失败: $code, $message")
        // these error codes get another load attempt after two seconds
        if (code == 10003 || code == 20005) {
            // If the fragment has no view, the ?. below skips the post, so the count still rises
            // but no retry runs.
            fragment.retryCount++
            fragment.view?.postDelayed(AboutAdRetryTask(fragment, activity, 1), 2000)
        }
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd?>?) {
        Log.i("Ad广告", "About 第 ${fragment.retryCount} 次 加载Banner广告成功")
        if (ads == null || ads.size <= 0) {
            return
        }

        // Only the first ad is used. It is stored on the fragment even if it is null or the
        // container check below returns early.
        val ad = ads[0]
        fragment.bannerAd = ad

        val container = fragment.bannerContainer
        if (container == null || !container.isAttachedToWindow) {
            Log.w("Ad广告", "About 显示Banner广告容器未附加到窗口")
            return
        }

        ad?.setExpressInteractionListener(AboutBannerAdListener(ad))
        ad?.setDislikeCallback(activity, AboutBannerDislikeCallback(container))

        val adView = ad?.getExpressAdView()
        if (adView != null) {
            // Clearing the container first leaves exactly one ad view in it.
            container.removeAllViews()
            container.addView(adView)
        }
    }

}
