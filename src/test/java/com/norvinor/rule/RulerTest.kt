/*
 * Checks RulerActivity's calibration buttons, the length label shown while touching the horizontal
 * ruler, and the tick spacing the ruler draws. One calibration factor is shown in tvCalibration
 * and applied to both rulers. The tests read both the text and each ruler's calibrationFactor to
 * confirm each step and the clamping at the bounds. Tick positions are recorded by overriding
 * Canvas.drawLine while the ruler draws.
 */
package com.norvinor.rule

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import com.norvinor.rule.activity.RulerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay

/** The ruler screen. */
@RunWith(RobolectricTestRunner::class)
class RulerTest {
    private fun start() = Robolectric.buildActivity(RulerActivity::class.java).setup().get()

    @Test
    fun plusAndMinusStepTheFactorWithinBounds() {
        val activity = start()
        val b = activity.binding
        assertEquals("1.00", b.tvCalibration.text.toString())
        // Each tap moves the factor by 0.01. Thirty steps down from 1.01 would reach 0.71 but stop
        // at 0.80, and fifty steps up would reach 1.30 but stop at 1.20.
        b.btnPlus.performClick()
        assertEquals("1.01", b.tvCalibration.text.toString())
        repeat(30) { b.btnMinus.performClick() }
        assertEquals("0.80", b.tvCalibration.text.toString())
        assertEquals(0.8f, b.verticalRuler.calibrationFactor, 1e-6f)
        repeat(50) { b.btnPlus.performClick() }
        assertEquals("1.20", b.tvCalibration.text.toString())
        assertEquals(1.2f, b.horizontalRuler.calibrationFactor, 1e-6f)
        // The back button finishes the activity.
        b.btnBack.performClick()
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun touchShowsLengthInCmAndUpHidesIt() {
        // At 254 dpi, 1 cm is exactly 100 px, so a touch at x=300 reads 3.0cm.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setXdpi(254f)
        val b = start().binding
        val ruler = b.horizontalRuler
        // Pressing shows the label at the touch's X, and the label does not move along Y.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        assertEquals(View.VISIBLE, b.horizontalLabel.visibility)
        // The label goes along X only.
        assertEquals(100f, b.horizontalLabel.translationX, 0f)
        assertEquals(0f, b.horizontalLabel.translationY, 0f)
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300f, 10f, 0))
        assertEquals("3.0cm", b.horizontalLabel.text.toString())
        // Lifting the finger hides the label as INVISIBLE.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300f, 10f, 0))
        assertEquals(View.INVISIBLE, b.horizontalLabel.visibility)
    }

    @Test
    fun tickSpacingFollowsTheFactor() {
        val ruler = start().binding.horizontalRuler
        // Pixels per millimetre, from the horizontal dpi and 25.4 mm per inch.
        val mmPx = ruler.resources.displayMetrics.xdpi / 25.4f
        for (factor in listOf(1.0f, 1.2f)) {
            ruler.calibrationFactor = factor
            val ticks = mutableListOf<Float>()
            val canvas = object : Canvas(Bitmap.createBitmap(ruler.width, ruler.height, Bitmap.Config.ARGB_8888)) {
                // Records only startX, so every drawLine call is treated as a tick, in drawing
                // order from x=0.
                override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                    ticks += startX
                }
            }
            ruler.draw(canvas)
            assertEquals(0f, ticks[0], 0f)
            // Ticks sit one millimetre times the factor apart, so the eleventh tick lies at 10 mm
            // times the factor.
            assertEquals(mmPx * factor, ticks[1] - ticks[0], 1e-3f)
            assertEquals(10 * mmPx * factor, ticks[10], 1e-3f)
        }
    }
}
