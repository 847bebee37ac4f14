/*
 * Delays and then triggers a full-screen ad load. A mode-0 instance posts a mode-1 instance on the
 * window's decor view after 2000 ms, and the mode-1 instance calls loadFullScreenAd.
 */
package app.ads.events

import android.app.Activity
import com.norvinor.rule.activity.AdFullScreenActivity

class AdDelayRunnable private constructor(val activity: AdFullScreenActivity, val act: Activity, val mode: Int) : Runnable {
    constructor(act: Activity, activity: AdFullScreenActivity) : this(activity, act, 0)
    constructor(activity: AdFullScreenActivity, act: Activity) : this(activity, act, 1)
    override fun run() {
        when (mode) {
            0 -> act.window.decorView.postDelayed(AdDelayRunnable(activity, act), 2000)
            else -> activity.loadFullScreenAd(act)
        }
    }
}
