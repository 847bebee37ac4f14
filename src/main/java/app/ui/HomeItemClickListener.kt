/*
 * Click handler for the home screen's tool items. The index given at construction picks which
 * activity class is passed to HomeFragment.openTarget, with 0 and 1 choosing the two AR measuring
 * screens.
 */
package app.ui

import android.view.View

import com.norvinor.rule.activity.ARMeasureActivity
import com.norvinor.rule.activity.ARMeasureAreaActivity
import com.norvinor.rule.activity.FlashlightActivity
import com.norvinor.rule.activity.ProtractorActivity
import com.norvinor.rule.activity.RulerActivity
import com.norvinor.rule.fragment.HomeFragment

class HomeItemClickListener(
    private val fragment: HomeFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                fragment.openTarget(ARMeasureActivity::class.java)
            }

            1 -> {
                fragment.openTarget(ARMeasureAreaActivity::class.java)
            }

            2 -> {
                fragment.openTarget(RulerActivity::class.java)
            }

            3 -> {
                fragment.openTarget(ProtractorActivity::class.java)
            }

            else -> {
                // Any index outside 0 to 3, including negative ones, falls through to the
                // flashlight screen.
                fragment.openTarget(FlashlightActivity::class.java)
            }
        }
    }
}
