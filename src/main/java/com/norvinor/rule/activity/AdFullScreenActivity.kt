/*
 * Activity that shows a full-screen video ad in immersive mode, then opens a screen named in its
 * intent. onCreate reads the target_class extra and calls loadFullScreenAd, which builds a
 * portrait ad slot from AdSettings and passes it to an AdLoadListener. jumpToTarget is a JvmStatic
 * companion method that takes the activity as an argument, so any code holding the instance can
 * trigger the jump. The jumpStarted flag makes it act only on its first call.
 */
package com.norvinor.rule.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norvinor.rule.R
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import app.ads.events.AdLoadListener
import config.AdSettings

class AdFullScreenActivity : AppCompatActivity() {
    /**
     * Holds the fully qualified class name from the target_class extra. When the extra is missing
     * it is empty, which jumpToTarget treats as unknown and only logs.
     */
    var targetClass: String = ""
    /**
     * Exposed as a plain field for Java callers; in this class it is only read by the log line in
     * loadFullScreenAd.
     */
    @JvmField
    var loadCount = 0
    /**
     * Set by the first jumpToTarget call so that later calls do nothing; it is never reset.
     */
    var jumpStarted = false



    fun loadFullScreenAd(act: Activity) {
        Log.i("Ad广告","Home 第 $loadCount 次 加载插全屏广告 ,是否启用：${AdSettings.adEnabled} 是否初始化： ${AdSettings.sdkReady}")

        val adNative = TTAdSdk.getAdManager().createAdNative(act)
        val adSlot = AdSlot.Builder()
            .setCodeId(AdSettings.codeId)
            .setOrientation(1) // 1-竖屏 2-横屏
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false) // 音量同步开关
                    .build()
            )
            .build()


            // The listener receives both this instance and act, which in onCreate are the same
            // activity.
            adNative.loadFullScreenVideoAd(adSlot, AdLoadListener(this, act))



    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_full_screen)

        // 沉浸式全屏配置
        supportActionBar?.hide()
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )

        // 获取传递的目标Activity
        targetClass = intent.getStringExtra("target_class") ?: ""

        // 加载全屏广告
        loadFullScreenAd(this)

    }

    companion object {
        @JvmStatic
        fun jumpToTarget(adActivity: AdFullScreenActivity) {
            if (!adActivity.jumpStarted) {
                adActivity.jumpStarted = true
                try {
                    // Only the five listed screens can be opened, matched by exact class name:
                    // RulerActivity's qualified name maps to RulerActivity. Anything else logs and
                    // returns with jumpStarted already true.
                    val clazz = when (adActivity.targetClass) {
                        ARMeasureActivity::class.java.name -> ARMeasureActivity::class.java
                        ARMeasureAreaActivity::class.java.name -> ARMeasureAreaActivity::class.java
                        RulerActivity::class.java.name -> RulerActivity::class.java
                        ProtractorActivity::class.java.name -> ProtractorActivity::class.java
                        FlashlightActivity::class.java.name -> FlashlightActivity::class.java
                        else -> {
                            Log.e("Ad广告","目标Activity不存在: ${adActivity.targetClass}")
                            return
                        }
                    }
                    // This activity is not finished here, so it stays on the back stack beneath
                    // the target.
                    adActivity.startActivity(Intent(adActivity, clazz))
                } catch (e: ActivityNotFoundException) {
                    Log.e("Ad广告","跳转失败: ${e.message}")
                }
            }
        }
    }
}
