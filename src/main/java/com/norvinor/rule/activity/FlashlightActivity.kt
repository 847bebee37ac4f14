/*
 * Torch screen that finds the first camera reporting a flash unit and switches its torch through
 * CameraManager. initCamera runs in onCreate and again on every resume, and it finishes the
 * activity if no flash camera exists. onResume also registers torchCallback, which onPause
 * unregisters before turning the torch off. Two buttons share FlashlightClickListener with indices
 * 0 and 1, while torchOn is the state that turnOffTorch and updateToggleIcon read.
 */
package com.norvinor.rule.activity

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norvinor.rule.R
import com.norvinor.rule.databinding.ActivityFlashlightBinding
import app.ads.events.FlashlightCameraCallback
import app.ads.events.FlashlightClickListener

class FlashlightActivity : AppCompatActivity() {
    lateinit var binding: ActivityFlashlightBinding
    var torchOn = false
    var cameraManager: CameraManager? = null
    var cameraId: String? = null
    var lastActionTime = 0L
    /**
     * Cleared when no flash camera is found or setup throws. It stays true when only a
     * SecurityException occurs.
     */
    var hasFlash = true

    val torchCallback=FlashlightCameraCallback(this)


    fun turnOffTorch() {
        // Returns early when torchOn is false, so calls from both onPause and onStop switch the
        // torch off at most once.
        if (!torchOn) return
        try {
            cameraId?.let {
                cameraManager?.setTorchMode(it, false)
                torchOn = false
                // runOnUiThread runs the icon update at once when already on the main thread and
                // posts it otherwise.
                runOnUiThread { updateToggleIcon() }
            }
        } catch (e: CameraAccessException) {
            // CAMERA_IN_USE only logs a warning with no toast. torchOn stays true because the
            // exception skips its reset.
            if (e.reason == CameraAccessException.CAMERA_IN_USE) {
                Log.w("Flashlight", "摄像头被占用，正常关闭流程")
            } else {
                Toast.makeText(this, "手电筒关闭失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun initCamera() {
        try {
            cameraManager = getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            // Picks the first id whose characteristics report FLASH_INFO_AVAILABLE as true; a null
            // value counts as no flash.
            cameraId = cameraManager?.cameraIdList?.firstOrNull { id ->
                val chars = cameraManager?.getCameraCharacteristics(id)
                chars?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }

            if (cameraId == null) {
                hasFlash = false
                Toast.makeText(this, "设备不支持手电筒功能", Toast.LENGTH_LONG).show()
                finish()
            }
        } catch (e: SecurityException) {
            // A permission failure leaves hasFlash and the activity as they are, unlike the
            // generic catch below.
            Toast.makeText(this, "相机权限被拒绝", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            hasFlash = false
            Toast.makeText(this, "摄像头初始化失败", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    fun updateToggleIcon() {
        binding.flashIcon.setImageResource(
            if (torchOn) R.drawable.ic_flash_on
            else R.drawable.ic_flash_off
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlashlightBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 隐藏标题栏
        supportActionBar?.hide()

        // 初始化摄像头
        initCamera()

        // 事件监听器
        val clickListener1=FlashlightClickListener(this,0)
        binding.firstButton.setOnClickListener(clickListener1)

        val clickListener2=FlashlightClickListener(this,1)
        binding.secondButton.setOnClickListener(clickListener2)

        // 初始化状态
        updateToggleIcon()
    }

    override fun onPause() {
        super.onPause()
        try {
            // Both calls share one try, so an IllegalStateException from unregistering also skips
            // turnOffTorch; onStop then tries again.
            cameraManager?.unregisterAvailabilityCallback(torchCallback)
            turnOffTorch() // 关闭手电筒
        } catch (e: IllegalStateException) {
            // 忽略注销异常
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queries the camera list on every resume, so a missing flash finishes the activity
        // here too.
        initCamera()  // 重新初始化摄像头
        cameraManager?.registerAvailabilityCallback(torchCallback, null)
    }

    override fun onStop() {
        super.onStop()
        turnOffTorch()  // 强制关闭备用保障
    }

    companion object {
        const val INITIAL_VALUE = 0
    }


}
