/*
 * Drives ARMeasureActivity and ARMeasureAreaActivity on Robolectric's shadow camera by creating
 * their surfaces, tapping their overlays and answering their input dialogs. Both need two taps and
 * a real length to set a scale. Length mode then turns pairs of taps into centimetres. Area mode
 * collects polygon vertices, reports the area as they are added, and finishes or clears on a quick
 * second tap. The other tests cover the permission request, camera release and the static
 * polygonArea.
 */
package com.norvinor.rule

import android.Manifest
import android.content.DialogInterface
import android.graphics.Point
import android.hardware.Camera
import android.os.Looper
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.norvinor.rule.activity.ARMeasureActivity
import com.norvinor.rule.activity.ARMeasureAreaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** AR length and AR area measuring on the shadow camera. */
@RunWith(RobolectricTestRunner::class)
class ArMeasureTest {
    /**
     * An event clock shared by all taps; the gap between taps decides whether they count as a
     * double tap.
     */
    private var time = 0L

    @Before
    fun backCamera() {
        // Registers a back-facing camera before each test, so the activities have a camera to
        // open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    }

    private fun grantCamera() =
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA)

    /**
     * single() requires exactly one callback on the fake holder, which is the activity's.
     */
    private fun surfaceCallback(surface: android.view.SurfaceView): Pair<SurfaceHolder.Callback, SurfaceHolder> {
        val holder = shadowOf(surface).fakeSurfaceHolder
        return holder.callbacks.single() to holder
    }

    /** One tap (down and up) at (x, y); taps are a second apart unless [quick]. */
    private fun tap(view: View, x: Int, y: Int, quick: Boolean = false) {
        // An 80 ms gap counts as a double tap in area mode and 1000 ms does not, as the tests of
        // finishing and clearing show.
        time += if (quick) 80 else 1000
        val down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0)
        view.dispatchTouchEvent(down)
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
        // Runs posted work so the assertions see the result of the tap.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun answerDialog(text: String, which: Int = DialogInterface.BUTTON_POSITIVE): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Both activities' length dialogs use the et_area_side field.
        dialog.findViewById<EditText>(R.id.et_area_side)!!.setText(text)
        dialog.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun dialogTitle() = (ShadowDialog.getLatestDialog() as AlertDialog)
        .findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun lengthCalibratesThenMeasuresInCm() {
        grantCamera()
        val activity = Robolectric.buildActivity(ARMeasureActivity::class.java).setup().get()
        val (callback, holder) = surfaceCallback(activity.binding.surfaceView)
        callback.surfaceCreated(holder)
        assertTrue(shadowOf(activity.camera).isPreviewing)

        val overlay = activity.binding.overlay
        tap(overlay, 0, 0)
        // The two taps are 50 px apart (3-4-5), so entering 5 cm gives a scale of 0.1 cm per
        // pixel.
        tap(overlay, 30, 40)
        assertEquals(Point(30, 40), overlay.endPoint)
        assertEquals("输入实际长度", dialogTitle())
        answerDialog("5")
        assertTrue(activity.calibrated)
        assertEquals(0.1, activity.scale, 1e-9)
        assertEquals("点击测量两个点", activity.binding.tvInstruction.text.toString())
        assertNull(overlay.startPoint)

        tap(overlay, 10, 10)
        tap(overlay, 70, 90)
        // (10,10) to (70,90) is sqrt(60² + 80²) = 100 px, times 0.1 = 10.00 cm.
        assertEquals("实际距离: 10.00 CM", activity.binding.tvDistance.text.toString())
        // A third tap after a measurement clears both points.
        tap(overlay, 5, 5)
        assertNull(activity.startPoint)
        assertNull(overlay.endPoint)

        tap(overlay, 0, 0)
        tap(overlay, 0, 50)
        // Reset clears the reading and the points but keeps the calibrated scale of 0.1.
        activity.binding.btnReset.performClick()
        assertEquals("", activity.binding.tvDistance.text.toString())
        assertNull(activity.endPoint)
        assertEquals(0.1, activity.scale, 1e-9)
    }

    @Test
    fun nonNumberOrCancelLeavesLengthUncalibrated() {
        val activity = Robolectric.buildActivity(ARMeasureActivity::class.java).setup().get()
        val overlay = activity.binding.overlay
        tap(overlay, 0, 0)
        tap(overlay, 30, 40)
        // A non-number leaves length mode uncalibrated, drops the points and asks for calibration
        // again.
        answerDialog("abc")
        assertFalse(activity.calibrated)
        assertNull(activity.startPoint)
        assertEquals("请先标定两个点并输入实际长度", activity.binding.tvInstruction.text.toString())

        tap(overlay, 0, 0)
        tap(overlay, 30, 40)
        // The negative button also discards the calibration points.
        answerDialog("5", DialogInterface.BUTTON_NEGATIVE)
        assertFalse(activity.calibrated)
        assertNull(overlay.startPoint)
    }

    @Test
    fun grantedPermissionResultOpensCamera() {
        val controller = Robolectric.buildActivity(ARMeasureActivity::class.java).setup()
        val activity = controller.get()
        val (callback, holder) = surfaceCallback(activity.binding.surfaceView)
        callback.surfaceCreated(holder)
        // Without the camera permission no camera opens, and CAMERA is requested with request code
        // 101.
        assertNull(activity.camera)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(101, request.requestCode)
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())

        grantCamera()
        // A granted result opens the camera and starts the preview.
        activity.onRequestPermissionsResult(101, request.requestedPermissions, intArrayOf(0))
        assertNotNull(activity.camera)
        assertTrue(shadowOf(activity.camera).isPreviewing)
    }

    @Test
    fun areaCalibratesDrawsSquareFinishesAndClears() {
        grantCamera()
        val activity = Robolectric.buildActivity(ARMeasureAreaActivity::class.java).setup().get()
        val (callback, holder) = surfaceCallback(activity.binding.surfaceView)
        callback.surfaceCreated(holder)
        assertNotNull(activity.camera)

        val overlay = activity.binding.overlay
        tap(overlay, 0, 0)
        tap(overlay, 50, 0)
        assertEquals("输入实际长度（CM）", dialogTitle())
        answerDialog("5")
        // 50 px for 5 cm gives 0.1, polygon mode starts, and the calibration points are cleared.
        assertTrue(activity.polygonMode)
        assertEquals(0.1, activity.scale, 1e-9)
        assertTrue(overlay.points.isEmpty())

        tap(overlay, 0, 0)
        tap(overlay, 100, 0)
        tap(overlay, 100, 100)
        // Three vertices make a 100 by 100 right triangle of 5000 px², times 0.1² = 50.00 cm²; the
        // fourth makes a 10000 px² square, 100.00 cm².
        assertEquals("当前面积: 50.00 CM²", activity.binding.tvArea.text.toString())
        tap(overlay, 0, 100)
        assertEquals("当前面积: 100.00 CM²", activity.binding.tvArea.text.toString())
        assertEquals(4, overlay.points.size)

        // A double tap on the last vertex finishes the drawing.
        tap(overlay, 0, 100, quick = true)
        // Finishing switches the label from the current area to the final area.
        assertEquals("实际面积: 100.00 CM²", activity.binding.tvArea.text.toString())
        assertEquals("双击任意位置清除重绘", activity.binding.tvInstruction.text.toString())
        tap(overlay, 300, 300)
        // Once drawing is finished, slow taps add no vertices.
        assertEquals(4, activity.points.size)

        // Another double tap clears it.
        tap(overlay, 300, 300, quick = true)
        assertTrue(activity.points.isEmpty())
        assertTrue(overlay.points.isEmpty())
        assertFalse(activity.drawingFinished)

        // Reset clears the vertices and the reading but stays in polygon mode, as the drawing
        // instruction shows.
        tap(overlay, 10, 10)
        tap(overlay, 20, 10)
        activity.binding.btnReset.performClick()
        assertTrue(activity.points.isEmpty())
        assertEquals("", activity.binding.tvArea.text.toString())
        assertEquals("点击绘制多边形（双击最后一个点完成绘制）", activity.binding.tvInstruction.text.toString())
    }

    @Test
    fun badAreaLengthToastsAndRecalibrates() {
        val activity = Robolectric.buildActivity(ARMeasureAreaActivity::class.java).setup().get()
        val overlay = activity.binding.overlay
        tap(overlay, 0, 0)
        tap(overlay, 50, 0)
        // An empty length shows a toast and leaves polygon mode off.
        answerDialog("")
        assertEquals("请输入有效长度", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.polygonMode)
        assertTrue(activity.points.isEmpty())
        assertEquals("请先标定两个点并输入实际长度", activity.binding.tvInstruction.text.toString())

        tap(overlay, 0, 0)
        tap(overlay, 50, 0)
        // Two fresh calibration points are held when the dialog is cancelled.
        assertEquals(2, overlay.points.size)

        // Back or a tap outside the dialog resets calibration like its cancel button.
        ShadowDialog.getLatestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        tap(overlay, 7, 7)
        // After the cancel, calibration restarts, so this tap becomes the only calibration point.
        assertEquals(listOf(Point(7, 7)), activity.points)
    }

    @Test
    fun camerasAreReleasedOnNewSurfaceAndOnLeaving() {
        grantCamera()
        val length = Robolectric.buildActivity(ARMeasureActivity::class.java).setup()
        val area = Robolectric.buildActivity(ARMeasureAreaActivity::class.java).setup()
        // The same checks run for both activities; the lambda reads the camera field again each
        // time because it changes.
        for ((controller, surface, camera) in listOf(
            Triple(length, length.get().binding.surfaceView) { length.get().camera },
            Triple(area, area.get().binding.surfaceView) { area.get().camera })) {
            val (callback, holder) = surfaceCallback(surface)
            callback.surfaceCreated(holder)
            val first = camera()!!
            callback.surfaceDestroyed(holder)
            // A new surface opens a second camera and releases the first.
            callback.surfaceCreated(holder)
            assertTrue(shadowOf(first).isReleased)
            val second = camera()!!
            assertTrue(shadowOf(second).isPreviewing)
            // Destroying the activity releases the current camera.
            controller.destroy()
            assertTrue(shadowOf(second).isReleased)
        }
    }

    @Test
    fun polygonAreaIgnoresOrderAndIsZeroWhenDegenerate() {
        val square = listOf(Point(0, 0), Point(10, 0), Point(10, 10), Point(0, 10))
        // The reversed square still gives a positive 100, so the winding order does not change the
        // sign.
        assertEquals(100.0, ARMeasureAreaActivity.polygonArea(square.reversed()), 0.0)
        // Collinear points and a two-point list both enclose no area.
        assertEquals(0.0, ARMeasureAreaActivity.polygonArea(listOf(Point(0, 0), Point(5, 5), Point(10, 10))), 0.0)
        assertEquals(0.0, ARMeasureAreaActivity.polygonArea(square.take(2)), 0.0)
    }
}
