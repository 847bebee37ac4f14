/*
 * Measures the distance between two touched points over a live back-camera preview. The surface
 * callback and the overlay touch listener are both given this activity; openCamera, updateDistance
 * and reset are the internal or public entry points, and startPoint, endPoint, calibrated and
 * scale are the state they share. Distances are shown in pixels until calibrated is set, then
 * multiplied by scale and shown in centimetres.
 */
package com.norvinor.rule.activity

import android.content.pm.PackageManager
import android.graphics.Point
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norvinor.rule.databinding.ActivityArMeasureBinding
import app.ads.events.CameraSurfaceCallback
import app.ads.events.MeasureTouchListener
import kotlin.math.pow
import kotlin.math.sqrt

class ARMeasureActivity : AppCompatActivity() {
    lateinit var binding: ActivityArMeasureBinding
    var camera: Camera? = null
    var startPoint: Point? = null
    var endPoint: Point? = null
    var calibrated = false
    /**
     * Centimetres per pixel; it is applied only while calibrated is true.
     */
    var scale = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArMeasureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (calibrated) {
            binding.tvInstruction.text = "点击测量两个点"
        } else {
            binding.tvInstruction.text = "请先标定两个点并输入实际长度"
        }

        binding.btnReset.setOnClickListener { reset() }
        binding.surfaceView.holder.addCallback(CameraSurfaceCallback(this, 0))
        binding.overlay.setOnTouchListener(MeasureTouchListener(this, 2))
    }

    /**
     * camera is set only after the preview has started. On any failure it stays null, a camera
     * already opened is released, and a toast is shown instead.
     */
    internal fun openCamera(holder: SurfaceHolder) {
        var cam: Camera? = null
        try {
            // A camera kept from an earlier surface is released, as a held camera can't be opened
            // again.
            camera?.release()
            camera = null
            cam = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK)
            cam.setDisplayOrientation(90)
            cam.setPreviewDisplay(holder)
            cam.startPreview()
            camera = cam
        } catch (e: Exception) {
            cam?.release()
            Toast.makeText(this, "摄像头初始化失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Both points must be set before this runs, since each is read with !! and a null one throws.
     * Example: start (0,0) and end (30,40) give dx 30, dy 40 and "50.00 px", or "5.00 CM" once
     * calibrated with scale 0.1.
     */
    internal fun updateDistance() {
        val dx = (endPoint!!.x - startPoint!!.x).toDouble()
        val dy = (endPoint!!.y - startPoint!!.y).toDouble()
        var dist = sqrt(dx.pow(2) + dy.pow(2))
        dist = if (calibrated) dist * scale else dist
        binding.tvDistance.text =
            if (calibrated) "实际距离: " + String.format("%.2f", dist) + " CM" else "像素距离: " + String.format(
                "%.2f",
                dist
            ) + " px"
    }

    fun reset() {
        startPoint = null
        endPoint = null
        // The overlay holds its own point fields, so they are cleared as well, and invalidate
        // makes it redraw without them.
        binding.overlay.startPoint = null
        binding.overlay.endPoint = null
        binding.overlay.invalidate()
        binding.tvDistance.text = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        camera?.release()
        // Nulling the field after release keeps a later release call from reaching the freed
        // camera.
        camera = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera is opened only for request code 101 with the first permission granted; a
        // denial or an empty result leaves the preview closed.
        if (requestCode == 101 && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera(binding.surfaceView.holder)
        }
    }
}
