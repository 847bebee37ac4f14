package androidx.constraintlayout.helper.widget

import android.content.Intent
import com.norvinor.rule.MainActivity
import com.norvinor.rule.activity.SplashActivity
import com.norvinor.rule.fragment.AboutFragment
import com.norvinor.rule.fragment.HomeFragment

/**
 * Delayed tasks picked by index: 6 leaves the splash for MainActivity, 7 and 8 load the About and
 * Home banners (skipped when the tab was switched away within the delay and the fragment is detached).
 */
class DelayedAction(private val index: Int, private val owner: Any) : Runnable {
    override fun run() {
        // owner must be of the type its index expects, or the cast throws ClassCastException; any
        // other index does nothing.
        when (index) {
            6 -> {
                val activity = owner as SplashActivity
                activity.startActivity(Intent(activity, MainActivity::class.java))
                // Finishing right after the start takes the splash off the back stack, so Back
                // from MainActivity does not return to it.
                activity.finish()
            }

            7 -> {
                val fragment = owner as AboutFragment
                // activity is null once the fragment is detached, and then no banner is loaded.
                fragment.activity?.let { fragment.loadBannerAd(it) }
            }

            8 -> {
                val fragment = owner as HomeFragment
                fragment.activity?.let { fragment.loadBannerAd(it) }
            }
        }
    }
}
