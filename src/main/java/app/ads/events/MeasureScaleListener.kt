package app.ads.events

import android.content.DialogInterface
import android.graphics.Point
import android.view.View
import android.widget.EditText
import com.norvinor.rule.R
import com.norvinor.rule.activity.ARMeasureActivity
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Turns the entered real length and the two tapped points into the activity's scale. Any button
 * press ends in reset().
 */
class MeasureScaleListener(val view: View, val activity: ARMeasureActivity, val endPoint: Point, val startPoint: Point) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        val lengthInput = view.findViewById<EditText>(R.id.et_area_side)
        val enteredLength = lengthInput.text.toString().toDoubleOrNull()
        if (enteredLength != null && startPoint != endPoint) {
            // Scale is real length per pixel. For example, 10 entered for points 60 px apart gives
            // 10/60 ≈ 0.167. Coincident points are skipped, as they would divide by zero.
            activity.scale = enteredLength / sqrt((endPoint.x - startPoint.x).toDouble().pow(2.0) + (endPoint.y - startPoint.y).toDouble().pow(2.0))
            activity.calibrated = true
            val binding = activity.binding
            binding.tvInstruction.setText("点击测量两个点")
            activity.updateDistance()
        }
        // Runs whether or not the entry parsed as a number.
        activity.reset()
    }
}
