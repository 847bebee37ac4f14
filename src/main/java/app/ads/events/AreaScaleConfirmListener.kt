/*
 * Handles the calibration dialog's confirm button. It turns the typed length and the two tapped
 * points into a length-per-pixel scale and switches to polygon drawing. On bad input it clears the
 * points and stays in calibration.
 */
package app.ads.events

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.norvinor.rule.R
import com.norvinor.rule.activity.ARMeasureAreaActivity
import kotlin.math.pow
import kotlin.math.sqrt

class AreaScaleConfirmListener(val dialogView: View, val activity: ARMeasureAreaActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        val realLength = dialogView.findViewById<EditText>(R.id.et_area_side).text.toString().toDoubleOrNull()
        // The run block yields Unit on a valid length and null on unparsable input or coincident
        // points. Only null triggers the reset below.
        val applied = run {
            val pts = activity.points
            // Point equality compares coordinates, so two identical taps are rejected here rather
            // than dividing by a zero distance.
            if (realLength != null && pts[0] != pts[1]) {
                // For example, points (0,0) and (30,40) are 50 px apart, so an entered 10 gives a
                // scale of 0.2 per pixel.
                activity.scale = realLength / sqrt((pts[1].x - pts[0].x).toDouble().pow(2.0) + (pts[1].y - pts[0].y).toDouble().pow(2.0))
                activity.polygonMode = true
                activity.binding.tvInstruction.setText("点击绘制多边形")
                // The calibration points are cleared so the polygon starts empty.
                activity.points.clear()
                activity.binding.overlay.points.clear()
                activity.binding.overlay.invalidate()
                Unit
            } else null
        }
        if (applied == null) {
            activity.points.clear()
            activity.binding.overlay.points.clear()
            activity.binding.overlay.invalidate()
            activity.polygonMode = false
            activity.binding.tvInstruction.setText("请先标定两个点并输入实际长度")
            Toast.makeText(activity, "请输入有效长度", Toast.LENGTH_SHORT).show()
        }
    }
}
