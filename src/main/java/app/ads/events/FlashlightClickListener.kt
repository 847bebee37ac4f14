package app.ads.events

import android.view.View
import com.norvinor.rule.activity.FlashlightActivity

/**
 * 手电筒Activity的点击事件监听器
 * mode=0: 退出页面
 * 其他: 开关闪光灯（带防抖）
 */
class FlashlightClickListener(
    private val activity: FlashlightActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // mode=0: 退出页面
                activity.finish()
            }
            else -> {
                // 其他: 开关闪光灯
                if (activity.hasFlash && activity.cameraManager != null) {
                    // 防抖：防止短时间内重复操作
                    val now = System.currentTimeMillis()
                    // Taps less than 100 ms after the last accepted toggle are dropped, so a
                    // double tap cannot flip the torch state and icon twice.
                    if (now - activity.lastActionTime < 100) {
                        return
                    }
                    activity.lastActionTime = System.currentTimeMillis()

                    // 切换状态
                    activity.torchOn = !activity.torchOn
                    activity.updateToggleIcon()

                    // The flag and icon are switched first and back again if the torch call fails;
                    // with no cameraId only they change and no torch call is made.
                    activity.cameraId?.let { cid ->
                        try {
                            activity.cameraManager?.setTorchMode(cid, activity.torchOn)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            activity.torchOn = !activity.torchOn
                            activity.updateToggleIcon()
                        }
                    }
                }
            }
        }
    }
}
