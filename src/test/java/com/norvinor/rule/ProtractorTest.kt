/*
 * Runs ProtractorActivity on Robolectric's shadow camera with native graphics, so bitmaps and JPEG
 * encoding and decoding produce real pixels. The JpegCamera shadow posts the JPEG callback to the
 * main looper instead of calling it at once, so a test can tap again while a capture is still
 * pending. Before each test, camera 0 is registered and output streams are registered for the
 * MediaStore image URIs with ids 1 and 2. start() then builds the activity and fires
 * surfaceCreated with a chosen frame. Checks on capture, saving and toasts follow looper idles.
 */
package com.norvinor.rule

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.norvinor.rule.activity.ProtractorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The protractor on the shadow camera, drawing real pixels. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ProtractorTest.JpegCamera::class])
class ProtractorTest {
    /**
     * Robolectric's camera hands the picture callback an empty buffer at once; this one hands it a
     * JPEG later on the main looper, as a device does.
     */
    @Implements(Camera::class)
    class JpegCamera : ShadowCamera() {
        /**
         * The shutter and raw callbacks are ignored. The jpeg callback gets a 400x300 JPEG and a
         * null Camera once the main looper runs.
         */
        @Implementation
        override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            Handler(Looper.getMainLooper()).post { jpeg?.onPictureTaken(jpegOf(400, 300), null) }
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Receives the bytes written to either registered image URI; a non-zero size shows that image
     * data was saved.
     */
    private val saved = ByteArrayOutputStream()

    @Before
    fun camera() {
        // A default CameraInfo under id 0 gives the activity one camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val resolver = shadowOf(app.contentResolver)
        // Streams cover the URIs with ids 1 and 2, enough for the two saves in
        // secondCaptureWaitsUntilPhotoIsTapped.
        for (id in 1..2) resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id"), saved)
    }

    /** Starts the screen and creates its surface with a real frame. */
    private fun start(frame: Rect = Rect(0, 0, 720, 1280)): ActivityController<ProtractorActivity> {
        val controller = Robolectric.buildActivity(ProtractorActivity::class.java).setup()
        // The holder reports frame as the surface size; a 100x100 frame is what makes camera setup
        // fail in cameraFittingNoPreviewSizeIsReleasedOnLeaving.
        val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
            override fun getSurfaceFrame() = frame
        }
        // single() fails unless the surface view has exactly one registered callback.
        shadowOf(controller.get().binding.surfaceView).fakeSurfaceHolder.callbacks.single().surfaceCreated(holder)
        idle()
        return controller
    }

    /**
     * Runs every task posted to the main looper, including the JPEG callback posted by JpegCamera.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    @Test
    fun captureShowsComposedPhotoAndSavesIt() {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val b = start().get().binding
        // The idle delivers the posted JPEG. The photo replaces the live preview, and one image is
        // inserted.
        b.btnCapture.performClick()
        idle()
        assertEquals(View.VISIBLE, b.photoView.visibility)
        assertEquals(View.GONE, b.surfaceView.visibility)
        val photo = (b.photoView.drawable as BitmapDrawable).bitmap
        // The 400x300 landscape JPEG is shown 300 wide, that is, turned upright.
        assertEquals(300, photo.width)
        val inserts = shadowOf(app.contentResolver).insertStatements
        assertEquals(1, inserts.size)
        val values = inserts[0].contentValues
        // The file name must be protractor_ followed by digits and .jpg, saved under the Pictures
        // relative path.
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches(Regex("protractor_\\d+\\.jpg")))
        assertEquals("Pictures", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(saved.size() > 0)
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun secondCaptureWaitsUntilPhotoIsTapped() {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val activity = start().get()
        val b = activity.binding
        // The second tap comes before the first picture arrives.
        b.btnCapture.performClick()
        b.btnCapture.performClick()
        assertEquals("请先取消当前照片以进行新拍摄", ShadowToast.getTextOfLatestToast())
        idle()
        assertEquals(1, shadowOf(app.contentResolver).insertStatements.size)

        // Tapping the photo hides it, shows the surface and restarts the preview, after which a
        // new capture is accepted and inserts a second image.
        b.photoView.performClick()
        assertEquals(View.GONE, b.photoView.visibility)
        assertEquals(View.VISIBLE, b.surfaceView.visibility)
        assertTrue(shadowOf(activity.camera).isPreviewing)
        b.btnCapture.performClick()
        idle()
        assertEquals(2, shadowOf(app.contentResolver).insertStatements.size)
    }

    @Test
    fun cameraFittingNoPreviewSizeIsReleasedOnLeaving() {
        grant(Manifest.permission.CAMERA)
        // A 100x100 frame fits no preview size, so setup toasts a failure. The camera is still
        // open and must be released on destroy.
        val controller = start(Rect(0, 0, 100, 100))
        assertEquals("摄像头初始化失败，请重试", ShadowToast.getTextOfLatestToast())
        val camera = controller.get().camera!!
        controller.destroy()
        assertTrue(shadowOf(camera).isReleased)
    }

    @Test
    fun deniedCameraToasts() {
        val activity = start().get()
        val request = shadowOf(activity).lastRequestedPermission
        // Without a grant, the activity requests the permission with code 101. Answering -1
        // (denied) toasts and leaves camera null.
        assertEquals(101, request.requestCode)
        activity.onRequestPermissionsResult(101, request.requestedPermissions, intArrayOf(-1))
        assertEquals("需要摄像头权限才能使用量角器功能", ShadowToast.getTextOfLatestToast())
        assertNull(activity.camera)
    }

    @Test
    fun flashTogglesTorch() {
        grant(Manifest.permission.CAMERA)
        val activity = start().get()
        // Each tap flips the camera's flash mode between torch and off.
        activity.binding.btnFlash.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.camera!!.parameters.flashMode)
        activity.binding.btnFlash.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.camera!!.parameters.flashMode)
    }

    @Test
    fun composedImageKeepsViewAspect() {
        // No permission and no surface are needed here; only the laid-out protractor view and
        // composeCapturedImage are used.
        val activity = Robolectric.buildActivity(ProtractorActivity::class.java).setup().get()
        val view = activity.binding.protractorView
        // The overlay matches the protractor view's laid-out size.
        val overlay = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val out = activity.composeCapturedImage(jpegOf(800, 600), overlay)
        // The photo turns upright (600 wide) and the output takes the view's height to width.
        assertEquals(600, out.width)
        // The upright photo is 600x800, so the output is 600 wide and its height follows the
        // view's height-to-width ratio, within 0.01.
        assertEquals(view.height.toFloat() / view.width, out.height.toFloat() / out.width, 0.01f)
    }

    companion object {
        /**
         * Encodes a blank ARGB bitmap of the given size as JPEG at quality 90; the tests depend
         * only on its dimensions.
         */
        fun jpegOf(width: Int, height: Int): ByteArray {
            val bytes = ByteArrayOutputStream()
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, bytes)
            return bytes.toByteArray()
        }
    }
}
