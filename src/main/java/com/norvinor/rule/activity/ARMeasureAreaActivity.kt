/*
 * Measures a polygon's area over a live back-camera preview. The overlay's touch listener is given
 * a GestureDetector built on a double-tap listener, and both receive this activity to work on its
 * shared state: points, drawingFinished, polygonMode and scale. polygonArea turns the collected
 * vertices into an area by the shoelace formula, and reset empties the vertices and restores the
 * prompt. The camera opens through the surface callback or after permission code 101 is granted,
 * and it is released in onDestroy.
 */
package com.norvinor.rule.activity

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Point
import android.hardware.Camera
import android.os.Bundle
import android.view.GestureDetector
import android.view.SurfaceHolder
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import com.norvinor.rule.databinding.ActivityArMeasureAreaBinding
import app.ads.events.AreaDoubleTapListener
import app.ads.events.AreaTouchListener
import app.ads.events.CameraSurfaceCallback
import kotlin.math.abs

class ARMeasureAreaActivity : AppCompatActivity() {
        lateinit var binding: ActivityArMeasureAreaBinding
        var camera: android.hardware.Camera? = null
        var drawingFinished = false
        var scale = 0.0
        var polygonMode = false
        /**
         * Vertices in tap order; polygonArea treats the polygon as closed, joining the last vertex
         * back to the first.
         */
        val points = mutableListOf<Point>()
        var confirmed = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = ActivityArMeasureAreaBinding.inflate(layoutInflater)
            setContentView(binding.root)

            if (polygonMode) {
                binding.tvInstruction.text = "点击绘制多边形（双击最后一个点完成绘制）"
            } else {
                binding.tvInstruction.text = "请先标定两个点并输入实际长度"
            }

            binding.btnReset.setOnClickListener { reset() }
            binding.surfaceView.holder.addCallback(CameraSurfaceCallback(this, 1))
            // 设置手势监听器
            val doubleTapListener = AreaDoubleTapListener(this)
            val gestureDetector = GestureDetector(this, doubleTapListener)
            binding.overlay.setOnTouchListener(AreaTouchListener(gestureDetector, this))
        }

        companion object {
            // Shoelace formula over the closed polygon; products are taken in integer arithmetic
            @JvmStatic
            fun polygonArea(points: List<Point>): Double {
                var area = 0.0
                for (i in points.indices) {
                    val (x, y) = points[i]
                    // The modulo wraps the last vertex to index 0, which closes the polygon; an
                    // empty list skips the loop and returns 0.0.
                    val (x1, y1) = points[(i + 1) % points.size]
                    area += (x * y1 - x1 * y).toDouble()
                }
                // The sum is twice the signed area, whose sign depends on winding order, so abs
                // and halving give the area. Example: (0,0), (2,0), (2,2), (0,2) sum to 0 + 4 + 4
                // + 0 = 8, giving 4.0.
                return abs(area) / 2.0
            }
        }

        internal fun openCamera(holder: SurfaceHolder) {
            var cam: Camera? = null
            try {
                // A camera kept from an earlier surface is released, as a held camera can't be
                // opened again.
                camera?.release()
                camera = null
                cam = android.hardware.Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK)
                cam.setDisplayOrientation(90)
                cam.setPreviewDisplay(holder)
                cam.startPreview()
                // The camera is stored only after startPreview succeeds; on an exception the
                // partly opened camera is released below and the field stays null.
                camera = cam
            } catch (e: Exception) {
                cam?.release()
                Toast.makeText(this, "摄像头初始化失败", Toast.LENGTH_SHORT).show()
            }
        }

        @SuppressLint("SetTextI18n")
        private fun reset() {
                    points.clear()
            // This clears drawingFinished; scale and polygonMode are kept, so the prompt below
            // still follows polygonMode.
            drawingFinished = false
            binding.tvArea.text = ""
            // The emptied list is handed back to the overlay, and invalidate forces a redraw with
            // no vertices.
            binding.overlay.points = points
            binding.overlay.invalidate()

            if (polygonMode) {
                binding.tvInstruction.text = "点击绘制多边形（双击最后一个点完成绘制）"
            } else {
                binding.tvInstruction.text = "请先标定两个点并输入实际长度"
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            camera?.release()
            // Nulling the field after release keeps later code from using the freed camera.
            camera = null
        }

        override fun onRequestPermissionsResult(
                requestCode: Int,
                permissions: Array<out String?>,
                grantResults: IntArray
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode == 101 &&
                            grantResults.size > 0 &&
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                openCamera(binding.surfaceView.holder)
            }
        }
}
