/*
 * A Runnable that HomeAdLoadListener posts after a failed load. For any index, it calls the
 * fragment's loadBannerAd with the activity it holds.
 */
package app.ui

import androidx.fragment.app.FragmentActivity

import com.norvinor.rule.fragment.HomeFragment

class HomeAdRetryTask(
    private val fragment: HomeFragment,
    activity: FragmentActivity,
    private val index: Int,
) : Runnable {
    private val activity: FragmentActivity = activity

    override fun run() {
        when (index) {
            0 -> {
                fragment.loadBannerAd(activity)
            }

            else -> {
                fragment.loadBannerAd(activity)
            }
        }
    }
}
