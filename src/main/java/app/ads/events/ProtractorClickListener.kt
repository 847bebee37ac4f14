package app.ads.events

import android.view.View
import com.norvinor.rule.activity.ProtractorActivity

/**
 * 量角器Activity的点击事件监听器
 * mode=0: 退出页面
 * mode=1: 重新开始预览
 * 其他: 拍摄照片
 */
class ProtractorClickListener(
    private val activity: ProtractorActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // mode=0: 退出页面
                activity.finish()
            }
            // Views are swapped back only while a captured photo is showing, but startPreview runs
            // on every tap.
            1 -> {
                // mode=1: 重新开始预览
                if (!activity.isPreviewing) {
                    // 切换回相机模式
                    activity.binding.photoView.visibility = View.GONE  // 隐藏照片
                    activity.binding.surfaceView.visibility = View.VISIBLE  // 显示相机
                    activity.binding.protractorView.visibility = View.VISIBLE  // 确保量角器视图可见
                }
                activity.isPreviewing = true
                activity.camera?.startPreview()
            }
            else -> {
                // 其他: 拍摄照片
                // 只有在预览模式下才能拍摄
                if (activity.isPreviewing) {
                    // Shooting is allowed only while previewing; previewing is cleared before a
                    // capture, so later shutter taps show the toast until mode 1 restarts the
                    // preview.
                    if (activity.camera != null) activity.isPreviewing = false
                    activity.camera?.takePicture(
                        null,
                        null,
                        ProtractorPictureCallback(activity)
                    )
                } else {
                    activity.showToast("请先取消当前照片以进行新拍摄")
                }
            }
        }
    }
}
