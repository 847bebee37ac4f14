/*
 * A Runnable posted by AboutAdLoadListener after a failed banner load. Whatever its index, running
 * it calls the fragment's loadBannerAd with the stored activity.
 */
package app.ui

import androidx.fragment.app.FragmentActivity

import com.norvinor.rule.fragment.AboutFragment

class AboutAdRetryTask(
    private val fragment: AboutFragment,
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
