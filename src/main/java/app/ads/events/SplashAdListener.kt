/*
 * Handles load and render results of the splash-screen ad. On a load failure it either retries
 * after two seconds for two specific error codes, counting in the activity's counter, or schedules
 * the jump onward. A successful render attaches SplashAdCallback and shows the ad in the splash
 * container.
 */
package app.ads.events

import android.app.Activity
import android.util.Log
import com.norvinor.rule.activity.SplashActivity
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

/**
 * 启动页开屏广告加载和展示监听。
 */
class SplashAdListener(
    private val activity: SplashActivity,
    private val context: Activity
) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadFail(error: CSJAdError?) {
        if (error != null) {
            Log.e("Ad广告", "开屏广告加载失败 ${error.code} ${error.msg}")
            // 指定错误码时延迟重试，超过次数后跳转
            if (activity.counter <= 3 && (error.code == 10003 || error.code == 20005)) {
                activity.counter += 1
                activity.mainHandler.postDelayed(
                {
                    activity.loadSplashAd(context)
                }, 2000L
                )
            } else {
                // Any other code, or a used-up retry count, moves on without the ad.
                activity.scheduleSplashJump()
            }
        } else {
            Log.e("Ad广告", "开屏广告加载失败")
            activity.scheduleSplashJump()
        }
    }

    override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {
        Log.e("Ad广告", "开屏广告加载成功")
    }

    /**
     * A render failure is only logged; no jump is scheduled here.
     */
    override fun onSplashRenderFail(splashAd: CSJSplashAd?, error: CSJAdError?) {
        if (error != null) {
            Log.e("Ad广告", "开屏广告渲染失败 ${error.code} ${error.msg}")
        }
    }

    override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {
        val binding = activity.binding
        if (splashAd != null) {
            splashAd.setSplashAdListener(SplashAdCallback(splashAd, activity))
            // With no container, the ad is never shown and nothing else happens here.
            binding.splashContainer?.let {
                splashAd.showSplashView(it)
            }
        }
    }
}
