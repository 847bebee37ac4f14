/*
 * Handles double taps in the area screen. On a polygon still being drawn, it closes the shape and
 * shows its area. On a closed shape, it clears everything for a redraw.
 */
package app.ads.events

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.norvinor.rule.activity.ARMeasureAreaActivity

class AreaDoubleTapListener(val activity: ARMeasureAreaActivity) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(event: MotionEvent): Boolean {
        // A double tap on a finished polygon clears it and sets confirmed,
        // so the next down resets everything.
        if (activity.drawingFinished) {
            activity.points.clear()
            activity.binding.overlay.points.clear()
            activity.binding.overlay.invalidate()
            activity.confirmed = true; activity.drawingFinished = false
            activity.binding.tvInstruction.setText("点击绘制多边形（双击最后一个点完成绘制）")
            activity.binding.tvArea.setText("")
        } else if (activity.points.size > 2) {
            if (activity.points.size >= 3) {
                val pixelArea = ARMeasureAreaActivity.polygonArea(activity.points)
                // Scale is length per pixel, so the pixel area is multiplied by its square. For
                // example, 400 px² at 0.5 CM per pixel gives 100 CM².
                val realArea = if (activity.polygonMode) pixelArea * activity.scale * activity.scale else pixelArea
                activity.binding.tvArea.setText(if (activity.polygonMode) "实际面积: ${"%.2f".format(realArea)} CM²" else "像素面积: ${"%.2f".format(pixelArea)} 像素²")
            }
            activity.drawingFinished = true
            activity.binding.tvInstruction.setText("双击任意位置清除重绘")
            activity.binding.tvArea.visibility = View.VISIBLE
        }
        return true
    }
}
