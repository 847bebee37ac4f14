/*
 * Builds the final protractor photo once the camera delivers the image bytes. The on-screen
 * protractor is rendered into a bitmap and merged with the photo by the activity. The result is
 * shown in place of the live preview on the UI thread and saved to the gallery. Any exception is
 * only logged, and the steps after it are skipped.
 */
package app.ads.events

import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Camera
import android.util.Log
import android.view.View
import com.norvinor.rule.activity.ProtractorActivity

/**
 * 量角器Activity的拍照回调
 */
class ProtractorPictureCallback(
    private val activity: ProtractorActivity
) : Camera.PictureCallback {
    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        try {
            // 创建量角器图像的位图
            val protractorBitmap = Bitmap.createBitmap(
                activity.binding.protractorView.width,
                activity.binding.protractorView.height,
                Bitmap.Config.ARGB_8888
            )
            // The bitmap has the view's current size, so the view must already be laid out,
            // because createBitmap rejects zero width or height.
            activity.binding.protractorView.draw(Canvas(protractorBitmap))

            // 合成照片和量角器图像
            val finalBitmap = activity.composeCapturedImage(data!!, protractorBitmap)

            // 显示拍摄的照片
            activity.runOnUiThread {
                activity.binding.photoView.visibility = View.VISIBLE
                activity.binding.photoView.setImageBitmap(finalBitmap)
                activity.binding.surfaceView.visibility = View.GONE
                activity.binding.protractorView.visibility = View.GONE
                // isPreviewing stays false until the restart-preview click sets it again.
                activity.isPreviewing = false
            }

            // 保存到相册
            activity.saveToGallery(finalBitmap)
        } catch (e: Exception) {
            Log.e("Protractor", "拍照失败: ${e.message}")
        }
    }
}
