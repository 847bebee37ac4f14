/*
 * Ties a camera preview surface to one of three activities chosen by mode: 0 for
 * ARMeasureActivity, 1 for ARMeasureAreaActivity and any other value for ProtractorActivity. When
 * the surface is created, it opens the camera if permission is granted, or requests it. Only the
 * protractor path tunes preview size and focus when the surface changes. Every mode stops the
 * preview when the surface is destroyed.
 */
package app.ads.events

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.util.Log
import android.view.SurfaceHolder
import androidx.appcompat.app.AppCompatActivity
import com.norvinor.rule.activity.ARMeasureActivity
import com.norvinor.rule.activity.ARMeasureAreaActivity
import com.norvinor.rule.activity.ProtractorActivity

class CameraSurfaceCallback(val activity: AppCompatActivity, val mode: Int) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        // Each branch casts activity, so mode must match the activity's actual type or a
        // ClassCastException is thrown.
        when (mode) {
            0 -> {
                val measureActivity = activity as ARMeasureActivity
                if (measureActivity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    measureActivity.openCamera(holder)
                } else {
                    // Without permission the camera is not opened here. The answer arrives in the
                    // activity's permission callback under request code 101.
                    measureActivity.requestPermissions(arrayOf(Manifest.permission.CAMERA), 101)
                }
            }
            1 -> {
                val areaActivity = activity as ARMeasureAreaActivity
                if (areaActivity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    areaActivity.openCamera(holder)
                } else {
                    areaActivity.requestPermissions(arrayOf(Manifest.permission.CAMERA), 101)
                }
            }
            else -> {
                val protractorActivity = activity as ProtractorActivity
                try {
                    if (protractorActivity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        protractorActivity.openCamera(holder)
                    } else {
                        protractorActivity.requestPermissions(arrayOf(Manifest.permission.CAMERA), 101)
                    }
                } catch (e: Exception) {
                    Log.e("Protractor", "摄像头初始化失败: ${e.message}")
                    protractorActivity.runOnUiThread(ProtractorInitRunnable(protractorActivity, 3))
                }
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, i: Int, w: Int, h: Int) {
        if (mode == 0 || mode == 1) return
        // If the camera has not been opened yet, the surface change is ignored.
        val camera = (activity as ProtractorActivity).camera ?: return
        try {
            val params = camera.parameters
            if (params != null) {
                // 选择不超过 View 尺寸的最大预览分辨率
                val fittingSizes = params.supportedPreviewSizes
                    .filter { it.width <= w && it.height <= h }
                // For example, with a 1080x1920 view and sizes 1920x1080, 720x1280 and 480x640,
                // the first is too wide and 720x1280 wins by area. If no size fits, the default
                // preview size stays.
                val best = fittingSizes.maxByOrNull { it.width * it.height }
                if (best != null) {
                    params.setPreviewSize(best.width, best.height)
                    holder.setFixedSize(best.width, best.height)
                }
                if (params.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                }
                // The parameters object is a copy, so changes take effect only once it is set
                // back.
                camera.parameters = params
            }
            camera.startPreview()
        } catch (e: Exception) {
            Log.e("Protractor", "预览失败: ${e.message}")
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        val camera = when (mode) {
            0 -> (activity as ARMeasureActivity).camera
            1 -> (activity as ARMeasureAreaActivity).camera
            else -> (activity as ProtractorActivity).camera
        }
        camera?.stopPreview()
    }
}
