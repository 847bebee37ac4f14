/*
 * Reacts only to availability changes for the flashlight activity's camera id. It logs when that
 * camera frees up and turns the torch off when the camera becomes unavailable.
 */
package app.ads.events

import android.hardware.camera2.CameraManager
import android.util.Log
import com.norvinor.rule.activity.FlashlightActivity

/**
 * 手电筒Activity的相机状态回调
 */
class FlashlightCameraCallback(
    private val activity: FlashlightActivity
) : CameraManager.AvailabilityCallback() {
    override fun onCameraAvailable(cameraId: String) {
        // A null cameraId in the activity never equals the reported id, so every event is then
        // ignored.
        if (cameraId == activity.cameraId) {
            Log.d("Flashlight", "摄像头可用")
        }
    }

    override fun onCameraUnavailable(cameraId: String) {
        if (cameraId == activity.cameraId) {
            Log.w("Flashlight", "摄像头被占用")
            activity.turnOffTorch()
        }
    }
}
