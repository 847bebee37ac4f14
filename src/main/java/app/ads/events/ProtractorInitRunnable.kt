/*
 * Runs the protractor camera start-up in steps, each step being a new instance of this runnable.
 * Step 0 hands step 1 to the UI thread if the activity is still live. Step 1 opens the camera at
 * once when the preview surface is valid; otherwise it resets the surface callback and schedules
 * step 2 after 300 ms. Other step values only show a failure toast.
 */
package app.ads.events

import android.util.Log
import com.norvinor.rule.activity.ProtractorActivity

/**
 * 量角器Activity的延迟初始化Runnable
 * step=0: 首次尝试初始化摄像头
 * step=1: 检查Surface状态并决定是否重试
 * step=2: 重试初始化摄像头
 * 其他: 提示初始化失败
 */
class ProtractorInitRunnable(
    private val activity: ProtractorActivity,
    private val step: Int
) : Runnable {
    override fun run() {
        when (step) {
            0 -> {
                // step=0: 首次尝试初始化摄像头
                try {
                    // 确保Activity仍然处于活动状态
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // 在UI线程中执行摄像头初始化
                        activity.runOnUiThread(
                            ProtractorInitRunnable(activity, 1)
                        )
                    }
                } catch (e: Exception) {
                    // A failure while scheduling step 1 is logged and shown to the user as a
                    // toast.
                    Log.e("Protractor", "立即初始化失败: ${e.message}")
                    activity.showToast("摄像头启动失败，请重启页面")
                }
            }
            // Runs on the UI thread, because step 0 posts it through runOnUiThread.
            1 -> {
                // step=1: 检查Surface状态并决定是否重试
                if (activity.binding.surfaceView.holder.surface.isValid) {
                    // Surface有效，直接初始化摄像头
                    activity.openCamera(activity.binding.surfaceView.holder)
                } else {
                    // Surface无效，延迟后重试
                    if (!activity.isDestroyed) {
                        // 重置Surface回调
                        activity.resetSurfaceCallback()

                        // 延迟后再次尝试
                        activity.binding.surfaceView.postDelayed(
                            ProtractorInitRunnable(activity, 2),
                            300
                        )
                    }
                }
            }
            2 -> {
                // step=2: 重试初始化摄像头
                if (!activity.isDestroyed) {
                    // Step 2 opens the camera without checking the surface again, and it schedules
                    // no further step.
                    activity.openCamera(activity.binding.surfaceView.holder)
                }
            }
            else -> {
                activity.showToast("摄像头初始化失败，请重试")
            }
        }
    }
}
