/*
 * Handles touches for the ruler and AR measuring screens, choosing the behaviour by a mode fixed
 * at construction. The cast fails if the activity is the other type. Modes 0 and 1 drive a
 * floating label along the horizontal or vertical edge of a RulerActivity. The label is placed on
 * press, follows the finger while moving and shows the distance in centimetres, then is hidden on
 * release. Any other mode cycles an ARMeasureActivity through a start point, an end point and a
 * reset on successive presses. When it is not calibrated, it asks for the real length after the
 * second point.
 */
package app.ads.events

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.norvinor.rule.R
import com.norvinor.rule.activity.ARMeasureActivity
import com.norvinor.rule.activity.RulerActivity

/**
 * AR测量Activity和直尺Activity的触摸事件监听器
 * mode=0: 直尺水平测量（横向触摸）
 * mode=1: 直尺垂直测量（纵向触摸）
 * 其他: AR测量点选择
 */
class MeasureTouchListener(
    private val activity: AppCompatActivity,
    private val mode: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (mode) {
            0 -> {
                // mode=0: 直尺水平测量（横向触摸）
                val rulerActivity = activity as RulerActivity
                // Other actions, such as a cancel, change nothing here.
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> rulerActivity.placeVerticalLabel(
                        rulerActivity.binding.horizontalLabel,
                        event.rawX
                    )

                    MotionEvent.ACTION_MOVE -> {
                        // The label is positioned by the screen coordinate rawX, while the reading
                        // below uses x relative to the touched view, so distance counts from the
                        // view's left edge.
                        rulerActivity.moveLabel(rulerActivity.binding.horizontalLabel, event.rawX)
                        // Pixels become inches by dividing by dots per inch, then centimetres by
                        // multiplying by 2.54; e.g. x=320 at xdpi 320 is 2.54, shown as 2.5cm.
                        val cm = event.x * 2.54f / rulerActivity.metrics.value.xdpi
                        rulerActivity.binding.horizontalLabel.text = String.format("%.1fcm", cm)
                    }

                    MotionEvent.ACTION_UP -> rulerActivity.binding.horizontalLabel.visibility = View.INVISIBLE
                }
                true
            }

            1 -> {
                // mode=1: 直尺垂直测量（纵向触摸）
                val rulerActivity = activity as RulerActivity
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> rulerActivity.placeVerticalLabel(
                        rulerActivity.binding.verticalLabel,
                        event.rawY
                    )

                    MotionEvent.ACTION_MOVE -> {
                        rulerActivity.moveLabel(rulerActivity.binding.verticalLabel, event.rawY)
                        // Same conversion on the vertical axis with ydpi; e.g. y=480 at ydpi 240
                        // is 5.08, shown as 5.1cm.
                        val cm = event.y * 2.54f / rulerActivity.metrics.value.ydpi
                        rulerActivity.binding.verticalLabel.text = String.format("%.1fcm", cm)
                    }

                    MotionEvent.ACTION_UP -> rulerActivity.binding.verticalLabel.visibility = View.INVISIBLE
                }
                true
            }

            else -> {
                // 其他: AR测量点选择
                val arActivity = activity as ARMeasureActivity
                // Only presses advance the point cycle; moves and releases are consumed without
                // effect.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    val x = event.x
                    val y = event.y

                    // 如果是第一次点击
                    if (arActivity.startPoint == null) {
                        // Coordinates are truncated to whole pixels, e.g. 10.9 becomes 10.
                        arActivity.startPoint = Point(x.toInt(), y.toInt())
                        arActivity.binding.overlay.setPoints(arActivity.startPoint, null)
                    }
                    // 如果是第二次点击
                    else if (arActivity.endPoint == null) {
                        arActivity.endPoint = Point(x.toInt(), y.toInt())
                        arActivity.binding.overlay.setPoints(arActivity.startPoint, arActivity.endPoint)

                        // 如果未校准，显示校准对话框
                        if (!arActivity.calibrated) {
                            // The dialog listener gets copies of both points, so a later tap that
                            // nulls the activity's fields does not touch them; note it receives
                            // end before start.
                            val start = arActivity.startPoint?.let { Point(it.x, it.y) }
                            val end = arActivity.endPoint?.let { Point(it.x, it.y) }
                            if (start != null && end != null) {
                                val dialogView: View = activity.layoutInflater.inflate(R.layout.dialog_input_length, null)
                                AlertDialog.Builder(activity)
                                    .setTitle("输入实际长度")
                                    .setView(dialogView)
                                    .setPositiveButton("确定", MeasureScaleListener(dialogView, arActivity, end, start))
                                    .setNegativeButton("取消", DialogActionListener(arActivity, 0))
                                    .show()
                            }
                        }
                        // 已校准，直接显示距离
                        else {
                            // With calibration already done, the distance is refreshed at once and
                            // no dialog is shown.
                            arActivity.updateDistance()
                        }
                    }
                    // 重置点
                    else {
                        // A third press clears both points and the overlay, so the next press
                        // starts a new measurement.
                        arActivity.startPoint = null
                        arActivity.endPoint = null
                        arActivity.binding.overlay.setPoints(null, null)
                    }
                }
                // Returning true for the press keeps the rest of the gesture coming to this
                // listener.
                true
            }
        }
    }
}
