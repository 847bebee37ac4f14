package app.ads.events

import android.view.View
import com.norvinor.rule.activity.RulerActivity

/**
 * 直尺Activity的点击事件监听器
 * mode=0: 增加校准值
 * mode=1: 减少校准值
 * 其他: 退出页面
 */
class RulerClickListener(
    private val activity: RulerActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Each tap moves the calibration by a fixed 0.01 step; mode 0 raises it and mode 1
            // lowers it.
            0 -> activity.adjustCalibration(0.01f)  // mode=0: 增加校准值
            1 -> activity.adjustCalibration(-0.01f) // mode=1: 减少校准值
            else -> activity.finish()               // 其他: 退出页面
        }
    }
}
