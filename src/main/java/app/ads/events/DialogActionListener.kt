/*
 * Handles dialog buttons by mode. Mode 0 resets the measuring screen, mode 1 drops the area
 * screen's calibration points, and any other value revokes the stored agreement and exits the app.
 */
package app.ads.events

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.norvinor.rule.activity.ARMeasureActivity
import com.norvinor.rule.activity.ARMeasureAreaActivity
import com.norvinor.rule.activity.SplashActivity

class DialogActionListener(val activity: AppCompatActivity, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (mode) {
            0 -> {
                (activity as ARMeasureActivity).reset()
            }
            1 -> {
                val arAreaActivity = activity as ARMeasureAreaActivity
                arAreaActivity.points.clear()
                arAreaActivity.binding.overlay.points.clear()
                arAreaActivity.binding.overlay.invalidate()
            }
            else -> {
                val splashActivity = activity as SplashActivity
                // commit writes synchronously, so the false flag is stored before finishAffinity
                // and System.exit end the process.
                splashActivity.sharedPrefs.value.edit().putBoolean("isAgreed", false).commit()
                splashActivity.finishAffinity()
                System.exit(0)
            }
        }
    }
}
