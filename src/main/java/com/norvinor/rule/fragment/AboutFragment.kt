package com.norvinor.rule.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.helper.widget.DelayedAction
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.AboutAdLoadListener
import app.ui.AboutAdRetryTask
import app.ui.AboutItemClickListener
import com.norvinor.rule.R
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.android.material.button.MaterialButton
import config.AdSettings

class AboutFragment: Fragment() {
    var bannerContainer: FrameLayout? = null
    var bannerAd: TTNativeExpressAd? = null
    var retryCount = 0

    /*加载Banner广告*/
    fun loadBannerAd(activity: FragmentActivity) {
        Log.i("Ad广告", "About 第 $retryCount 次 加载Banner广告 ,是否启用：${AdSettings.adEnabled} 是否初始化： ${AdSettings.sdkReady}")
        // Loading stops when ads are off, the SDK is not ready, or three attempts have failed. A
        // not-ready SDK returns without scheduling any retry.
        if (!AdSettings.adEnabled || !AdSettings.sdkReady || retryCount >= 3) return
        try {
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            // The 300 and 150 fallbacks apply only when the container is null; a container that
            // has not been laid out passes 0.
            val width = bannerContainer?.width ?: 300
            val height = bannerContainer?.height ?: 150
            val adSlot = AdSlot.Builder()
                .setCodeId(AdSettings.bannerCodeId)
                .setExpressViewAcceptedSize(width.toFloat(), height.toFloat())  // 宽度自适应容器
                .build()

            adNative.loadBannerExpressAd(adSlot, AboutAdLoadListener(this, activity))
        } catch (e: Exception) {
            Log.e("Ad广告", "About 第 $retryCount 次加载Banner广告异常: ${e.message}")
            // Only exceptions count toward the three-attempt limit. Once the view is gone, view?
            // is null and no retry is posted.
            retryCount++
            view?.postDelayed(AboutAdRetryTask(this, activity, 0), 2000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        bannerContainer = view.findViewById(R.id.banner_container)
        view.findViewById<MaterialButton>(R.id.about_authorize).setOnClickListener(AboutItemClickListener(this, 0))
        view.findViewById<MaterialButton>(R.id.about_agreement).setOnClickListener(AboutItemClickListener(this, 1))
        view.findViewById<MaterialButton>(R.id.about_privacy).setOnClickListener(AboutItemClickListener(this, 2))
        view.findViewById<MaterialButton>(R.id.about_rule).setOnClickListener(AboutItemClickListener(this, 3))
        // Delayed 300 ms so the banner container has been measured before its size is read.
        view.postDelayed(DelayedAction(7, this), 300)
        return view
    }

    override fun onDestroyView() {
        // The ad is destroyed before its views are removed from the container.
        bannerAd?.destroy()
        bannerContainer?.removeAllViews()
        super.onDestroyView()
    }
}
