package sdk

import ads.bridge.AdCallbackRouter
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.norvinor.rule.activity.SplashActivity
import config.AdSettings

/**
 * Result of starting the ad SDK: on success the splash ad loads, on failure the splash moves on.
 * The router's target is the SplashActivity that started the SDK.
 */
class AdStartCallback(private val router: AdCallbackRouter) : TTAdSdk.Callback {
    override fun success() {
        // A target that is not a SplashActivity throws ClassCastException.
        val activity = router.target as SplashActivity
        // Set before the load, so whatever loadSplashAd runs already sees the SDK as ready.
        AdSettings.sdkReady = true
        activity.loadSplashAd(activity)
    }

    override fun fail(code: Int, msg: String?) {
        // The splash still moves on, just without an ad.
        Log.e("Ad广告", "SDK启动失败: $code, $msg")
        (router.target as SplashActivity).scheduleSplashJump()
    }
}
