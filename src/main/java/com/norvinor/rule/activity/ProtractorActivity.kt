/*
 * Runs a camera preview behind a protractor view, lets the user switch the torch, and turns a
 * still capture into an image saved to the shared gallery. openCamera attaches camera 0 to a given
 * SurfaceHolder, composeCapturedImage merges JPEG bytes with an overlay bitmap, and saveToGallery
 * writes a bitmap to MediaStore; the surface callback and click listeners are each built from this
 * activity and an integer. The camera, isPreviewing and isDestroyed are shared state: onDestroy
 * sets isDestroyed and releases the camera, and openCamera returns early once that flag is set.
 * When storage permission is missing, the bitmap waits in capturedBitmap until
 * onRequestPermissionsResult retries the save.
 */
package com.norvinor.rule.activity

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.SurfaceHolder
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.norvinor.rule.databinding.ActivityProtractorBinding
import app.ads.events.CameraSurfaceCallback
import app.ads.events.ProtractorClickListener

import kotlin.math.abs

class ProtractorActivity: AppCompatActivity() {

    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * a camera result from a storage result.
     */
    private companion object {
        const val CAMERA_PERMISSION_REQUEST_CODE = 101

        const val REQUEST_STORAGE_PERMISSION = 102
    }

    internal lateinit var binding: ActivityProtractorBinding

    internal var camera: Camera? = null

    /**
     * Starts true; the flash button does nothing while this is false or while camera is null.
     */
    internal var isPreviewing: Boolean = true

    /**
     * Set in onDestroy and checked by openCamera, so the camera is not reopened once the activity
     * is torn down.
     */
    internal var isDestroyed = false

    /**
     * Kept as one instance so resetSurfaceCallback and onDestroy remove exactly the object that
     * was added.
     */
    private val surfaceCallback = CameraSurfaceCallback(this, 2)

    /**
     * Holds the bitmap across a storage permission request so the save can be retried after the
     * grant.
     */
    private var capturedBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProtractorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener(ProtractorClickListener(this, 0))

        resetSurfaceCallback()

        binding.btnCapture.setOnClickListener(ProtractorClickListener(this, 2))
        binding.photoView.setOnClickListener(ProtractorClickListener(this, 1))

        binding.btnFlash.setOnClickListener {
            val camera = this@ProtractorActivity.camera
            if (!isPreviewing || camera == null) {
                return@setOnClickListener
            }
            with(camera) {
                // Torch goes to off; any other mode, including null, goes to torch.
                val isFlashShining = parameters.flashMode == Camera.Parameters.FLASH_MODE_TORCH
                val parameters = parameters
                parameters.flashMode = if (isFlashShining)
                    Camera.Parameters.FLASH_MODE_OFF
                else
                    Camera.Parameters.FLASH_MODE_TORCH
                // Camera.getParameters returns a separate object, so the new mode only takes
                // effect once it is written back here.
                this.parameters = parameters
            }
        }

    }

    /**
     * Removing first keeps the callback from being registered twice when this is called again.
     */
    internal fun resetSurfaceCallback() {
        binding.surfaceView.holder.removeCallback(surfaceCallback)
        binding.surfaceView.holder.addCallback(surfaceCallback)
    }

    /**
     * Decodes the JPEG, rotates it 90 degrees (mirrored if camera 0 faces front), fits it by
     * height into a canvas as wide as the photo with protractorView's aspect ratio, centres it
     * horizontally, then draws the overlay at protractorView's bounds scaled to that canvas. Both
     * intermediate bitmaps are recycled; the caller owns the returned bitmap.
     */
    internal fun composeCapturedImage(data: ByteArray, overlayBitmap: Bitmap): Bitmap {
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)
        val matrix = Matrix()
        // Matches the setDisplayOrientation(90) used in openCamera, so the photo is turned the
        // same way as the preview.
        matrix.postRotate(90f)
        // 前置摄像头需要水平镜像
        if (Camera.getNumberOfCameras() > 1) {
            val info = Camera.CameraInfo()
            // Only camera 0 is checked, the same id openCamera opens.
            Camera.getCameraInfo(0, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                matrix.postScale(-1f, 1f)
            }
        }
        val scaledBitmap = Bitmap.createBitmap(
            decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, true
        ).also { decodedBitmap.recycle() }
        // Example: a 720x1280 rotated photo and a 1080x1800 protractorView give a 720x1200 canvas.
        val bitmap = Bitmap.createBitmap(
            scaledBitmap.width, ((binding.protractorView.height *
                    scaledBitmap.width).toFloat() / binding.protractorView.width).toInt(), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Continuing the example, scale is 1200/1280 = 0.9375, so the photo is drawn 675 wide from
        // x 22 to 697, centred with equal side bands.
        val scale = bitmap.height.toFloat() / scaledBitmap.height
        canvas.drawBitmap(
            scaledBitmap, Rect(
                0,
                0,
                scaledBitmap.width,
                scaledBitmap.height
            ), Rect(
                (bitmap.width - scaledBitmap.width * scale).toInt() / 2,
                0,
                (scaledBitmap.width * scale + bitmap.width).toInt() / 2,
                bitmap.height
            ), Paint(Paint.FILTER_BITMAP_FLAG)
        )
        val scaledRect = RectF(
            binding.protractorView.left.toFloat(),
            binding.protractorView.top.toFloat(),
            binding.protractorView.right.toFloat(), binding.protractorView.bottom.toFloat()
        )
        // Maps view pixels to canvas pixels: 720/1080 makes a view left of 60 become 40.
        val scaleRate = bitmap.width.toFloat() / binding.protractorView.width
        scaledRect.set(
            scaledRect.left * scaleRate,
            scaledRect.top * scaleRate,
            scaledRect.right * scaleRate,
            scaledRect.bottom * scaleRate
        )
        val paint = Paint()
        // 178 of 255 draws the overlay at about 70 percent opacity.
        paint.alpha = 178
        canvas.drawBitmap(overlayBitmap, null, scaledRect, paint)
        scaledBitmap.recycle()
        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true

        with(binding) {
            with(surfaceView) {
                with(holder) {
                    removeCallback(surfaceCallback)
                }
            }
        }
        // Stops and releases the camera if one was opened.
        with(camera) {
            if (this != null) {
                stopPreview()
                release()
            }
            return
        }
    }

    fun openCamera(holder: SurfaceHolder) {
        try {
            if (isFinishing || isDestroyed) {
                return
            }
            // Any earlier camera is released first, since Camera.open fails while the camera is
            // still held.
            camera?.release()
            camera = null
            with(Camera.open(0)) {
                // Stored at once, so a failure below still leaves it to be released.
                camera = this
                setDisplayOrientation(90)
                setPreviewDisplay(holder)
                val parameters = parameters
                if (parameters != null) {
                    // 选择不超过预览区域且面积最接近的预览尺寸
                    val size = parameters.supportedPreviewSizes.filter { size ->
                        size.width <= holder.surfaceFrame.width() && size.height <= holder.surfaceFrame.height()
                    }.minBy {
                        // If no supported size fits the frame, minBy throws, the catch below logs
                        // it, and a toast is shown.
                        abs(
                            it.width * it.height - holder.surfaceFrame.width() *
                                    holder.surfaceFrame.height()
                        )
                    }
                    parameters.setPreviewSize(size.width, size.height)
                    this.parameters = parameters
                }
                startPreview()
                // Lets the flash button act on this camera.
                isPreviewing = true
            }
        } catch (e: Exception) {
            Log.e("Protractor", "摄像头初始化失败: ${e.message}")
            showToast("摄像头初始化失败，请重试")
        }
    }

    internal fun saveToGallery(bitmap: Bitmap) {
        // Stored before the permission check so the storage branch of onRequestPermissionsResult
        // can call this again with the same bitmap.
        capturedBitmap = bitmap

        // 1. 检查存储权限
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        // Without permission the save stops here and resumes only after a grant.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(permission), REQUEST_STORAGE_PERMISSION)
            return
        }

        // 2. 准备图片信息（保存到 Pictures 目录）
        val values = ContentValues().apply {
            // The millisecond timestamp gives each capture a distinct file name.
            put(MediaStore.Images.Media.DISPLAY_NAME, "protractor_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // On Android 10 and later the row stays hidden from other apps until IS_PENDING is
                // cleared after writing.
                put(MediaStore.Images.Media.IS_PENDING, 1) // 标记为未完成状态
            }
        }

        // 3. 插入相册
        contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )?.also { fileUri ->
            // 4. 写入文件
            try {
                contentResolver.openOutputStream(fileUri).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out!!) // 90% 质量
                    // 完成状态更新
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Clearing the pending flag makes the finished image visible in the
                        // gallery.
                        values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        contentResolver.update(fileUri, values, null, null)
                    }
                    showToast("图片已保存到相册")
                }
            } catch (e: Exception) {
                // Removes the row inserted above so a failed write leaves no empty entry behind.
                contentResolver.delete(fileUri, null, null) // 清理无效文件
                showToast("保存失败: ${e.localizedMessage}")
            }
        } ?: showToast("无法创建文件")
    }

    internal fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Posting queues the open on the view's message queue instead of running it
                    // inside the permission callback.
                    binding.surfaceView.post {
                        openCamera(binding.surfaceView.holder)
                    }
                } else {
                    showToast("需要摄像头权限才能使用量角器功能")
                }
            }
            REQUEST_STORAGE_PERMISSION -> {
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // saveToGallery assigns capturedBitmap again, so clearing it must come after
                    // this call.
                    capturedBitmap?.let { saveToGallery(it) }
                    capturedBitmap = null
                } else {
                    val requested = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                    // After a denial, a false rationale result means the request will not be shown
                    // again, so the user is pointed to settings.
                    if (!shouldShowRequestPermissionRationale(requested)) {
                        // 用户拒绝并勾选“不再询问”
                        Toast.makeText(this, "请在设置中永久授予存储权限以保存图片", Toast.LENGTH_LONG).show()
                    }
                    capturedBitmap = null
                }
            }
        }
    }
}
