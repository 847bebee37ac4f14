package com.norvinor.rule

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.norvinor.rule.activity.SplashActivity
import config.AdSettings
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Shared steps of the app tests: clock, started activities, prefs and the first start. */
object AppTestSupport {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs main-looper tasks due within ms. The default 0 runs only tasks already due.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Takes the next started activity's intent, or null when none is left.
     */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun prefs() = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** Ads on, SDK not started: the app's state on a fresh install. */
    fun resetAds() {
        AdSettings.adEnabled = true
        AdSettings.sdkReady = false
    }

    /** A first start: SplashActivity with no stored agreement, and the consent dialog it shows. */
    fun firstStart(): Pair<SplashActivity, Dialog> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The latest dialog is taken as the consent dialog shown during setup.
        return splash to ShadowDialog.getLatestDialog()
    }
}
