package androidx.navigation

import android.view.View
import com.norvinor.rule.activity.SplashActivity
import com.norvinor.rule.activity.WebViewActivity
import com.norvinor.rule.fragment.FirstFragment
import com.norvinor.rule.fragment.SecondFragment
import config.AdSettings

/**
 * Click handlers picked by index: 4 agree on the consent dialog, 5 close the web page,
 * 6 First -> Second, 7 Second -> First.
 */
class NavigationClickListener(private val index: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // owner must be of the type its index expects, or the cast throws; any other index does
        // nothing.
        when (index) {
            4 -> {
                val activity = owner as SplashActivity
                // The flag is stored before the SDK init or the jump, so a later start sees the
                // agreement; apply writes in the background.
                activity.sharedPrefs.value.edit().putBoolean("isAgreed", true).apply()
                // continues as an agreed start does in onCreate
                if (AdSettings.adEnabled) {
                    activity.initAdSdk(activity)
                } else {
                    activity.scheduleSplashJump()
                }
            }

            5 -> (owner as WebViewActivity).finish()

            6 -> {
                val fragment = owner as FirstFragment
                // the fragment's id is the container it was added to
                fragment.parentFragmentManager.beginTransaction().replace(fragment.id, SecondFragment()).commit()
            }

            7 -> {
                val fragment = owner as SecondFragment
                // No addToBackStack here or in case 6, so Back does not return to the replaced
                // fragment.
                fragment.parentFragmentManager.beginTransaction().replace(fragment.id, FirstFragment()).commit()
            }
        }
    }
}
