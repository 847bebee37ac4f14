/*
 * Drives the area screen's touch input. Each event goes first to the gesture detector. Then each
 * ACTION_DOWN does one of three things: it resets after a confirmed clear, it collects the two
 * calibration points and opens the length dialog, or it adds a polygon vertex and updates the live
 * area. State lives in the activity's points, confirmed, drawingFinished and polygonMode fields,
 * which are shared with AreaDoubleTapListener and the dialog listeners.
 */
package app.ads.events

import android.content.DialogInterface
import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.norvinor.rule.R
import com.norvinor.rule.activity.ARMeasureAreaActivity

class AreaTouchListener(val gestureDetector: GestureDetector, val activity: ARMeasureAreaActivity) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // The detector runs first. When the second down of a double tap sets drawingFinished or
        // confirmed, the branches below already see the new state for that same event, so no extra
        // point is added.
        gestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            if (activity.confirmed) {
                activity.points.clear()
                activity.drawingFinished = false
                activity.confirmed = false
                activity.binding.overlay.points.clear()
                activity.binding.overlay.invalidate()
                activity.binding.tvArea.setText("点击屏幕绘制多边形")
            } else if (!activity.drawingFinished) {
                if (!activity.polygonMode) {
                    // Calibration takes exactly two points, and extra taps are ignored until the
                    // dialog resolves; cancelling it counts as its negative button.
                    if (activity.points.size < 2) {
                        activity.points.add(Point(x.toInt(), y.toInt()))
                        // The overlay gets its own copy of the list, so later clears of one list
                        // do not empty the other.
                        activity.binding.overlay.points = activity.points.toMutableList()
                        activity.binding.overlay.invalidate()
                        if (activity.points.size == 2) {
                            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_area_scale, null)
                            AlertDialog.Builder(activity)
                                .setTitle("输入实际长度（CM）").setView(dialogView)
                                .setPositiveButton("确定", AreaScaleConfirmListener(dialogView, activity))
                                .setNegativeButton("取消", DialogActionListener(activity, 1))
                                .setOnCancelListener { DialogActionListener(activity, 1).onClick(it, DialogInterface.BUTTON_NEGATIVE) }
                                .show()
                        }
                    }
                } else {
                    activity.points.add(Point(x.toInt(), y.toInt()))
                    activity.binding.overlay.points = activity.points.toMutableList()
                    activity.binding.overlay.invalidate()
                    // Below three points there is no area to show, only the instruction to add
                    // more.
                    if (activity.points.size >= 3) {
                        val pixelArea = ARMeasureAreaActivity.polygonArea(activity.points)
                        val scale = activity.scale
                        val realArea = if (activity.polygonMode) pixelArea * scale * scale else pixelArea
                        activity.binding.tvArea.setText(if (activity.polygonMode) "当前面积: ${"%.2f".format(realArea)} CM²" else "当前面积: ${"%.2f".format(pixelArea)} 像素²")
                    }
                    activity.binding.tvInstruction.setText(if (activity.points.size < 3) "继续添加测量点（至少3个点）" else "双击最后一个点完成绘制")
                }
            }
        }
        // Returning true for every event keeps the gesture's later events coming to this listener
        // and its detector.
        return true
    }
}
