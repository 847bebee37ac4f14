package com.norvinor.rule.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.helper.widget.DelayedAction
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.HomeAdLoadListener
import app.ui.HomeAdRetryTask
import app.ui.HomeItemClickListener
import com.norvinor.rule.R
import com.norvinor.rule.activity.AdFullScreenActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import config.AdSettings

class HomeFragment :Fragment() {

    var bannerContainer: FrameLayout? = null
    var bannerAd: TTNativeExpressAd? = null
    var retryCount = 0


    fun loadBannerAd(activity: FragmentActivity) {
        Log.i("Ad广告", "Home 第 $retryCount 次 加载Banner广告 ,是否启用：${AdSettings.adEnabled} 是否初始化： ${AdSettings.sdkReady}")
        // Loading stops when ads are off, the SDK is not ready, or three attempts have failed. A
        // not-ready SDK returns without scheduling any retry.
        if (!AdSettings.adEnabled || !AdSettings.sdkReady || retryCount >= 3) return

        try {
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)

            // The fallbacks apply only when the container is null; an unmeasured container gives
            // 0.
            val width = bannerContainer?.width ?: 300
            val height = bannerContainer?.height ?: 150

            val adSlot = AdSlot.Builder()
                .setCodeId(AdSettings.bannerCodeId)
                .setExpressViewAcceptedSize(width.toFloat(), height.toFloat())  // 宽度自适应容器
                .build()

            adNative.loadBannerExpressAd(adSlot, HomeAdLoadListener(this, activity))
        } catch (e: Exception) {
            Log.e("Ad广告", "Home 第 $retryCount 次加载Banner广告异常: ${e.message}")
            // Only exceptions count toward the limit. The retry runs after 2000 ms and is skipped
            // once the view is gone.
            retryCount++
            view?.postDelayed(HomeAdRetryTask(this, activity, 0), 2000)
        }

    }


    /**
     * With ads on, the target is reached through AdFullScreenActivity, which receives the class
     * name under "target_class". With ads off, the target is started directly.
     */
    fun openTarget(target: Class<*>) {
        if (AdSettings.adEnabled) {
            val intent = Intent(requireContext(), AdFullScreenActivity::class.java)
            intent.putExtra("target_class", target.name)
            startActivity(intent)
        } else {
            startActivity(Intent(requireContext(), target))
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onDestroyView() {
        // The ad is released before its container is emptied, and both happen before super.
        bannerAd?.destroy()
        bannerContainer?.removeAllViews()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerContainer = view.findViewById(R.id.banner_container)
        view.findViewById<LinearLayout>(R.id.HomeOldRule).setOnClickListener(HomeItemClickListener(this, 0))

        view.findViewById<LinearLayout>(R.id.HomeNewRule).setOnClickListener(HomeItemClickListener(this, 1))

        view.findViewById<LinearLayout>(R.id.HomeUpdate).setOnClickListener(HomeItemClickListener(this, 2))

        view.findViewById<LinearLayout>(R.id.HomeColumn).setOnClickListener(HomeItemClickListener(this, 3))

        view.findViewById<LinearLayout>(R.id.HomeResource).setOnClickListener(HomeItemClickListener(this, 4))

        // 加载广告
        view.postDelayed(DelayedAction(8, this), 300)
        }

    }
