/*
 * Exercises MainActivity under Robolectric: the bottom-navigation tabs, the Home tool tiles with
 * and without the full-screen ad step, ad load error retries, the Home banner, the About buttons
 * and the First/Second fragment pair. Before each test, ad settings are reset and a fresh
 * MainActivity is set up. AppTestSupport helpers run the main looper (idle) and take the next
 * started activity intent (nextStarted), so every navigation check follows a click or an idle.
 * Tests change AdSettings flags and rely on that reset before the next test.
 */
package com.norvinor.rule

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import app.ads.events.AdLoadListener
import app.ui.HomeAdLoadListener
import app.ui.HomeBannerDislikeCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvinor.rule.AppTestSupport.app
import com.norvinor.rule.AppTestSupport.idle
import com.norvinor.rule.AppTestSupport.nextStarted
import com.norvinor.rule.activity.ARMeasureActivity
import com.norvinor.rule.activity.AdFullScreenActivity
import com.norvinor.rule.activity.FlashlightActivity
import com.norvinor.rule.activity.RulerActivity
import com.norvinor.rule.activity.WebViewActivity
import com.norvinor.rule.fragment.AboutFragment
import com.norvinor.rule.fragment.FirstFragment
import com.norvinor.rule.fragment.HomeFragment
import com.norvinor.rule.fragment.SecondFragment
import config.AdSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** MainActivity tabs, Home tools with the full-screen ad, banners, About and First/Second. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    private lateinit var main: MainActivity

    @Before
    fun start() {
        // The reset runs before the activity is built, so it is created with the default ad
        // settings.
        AppTestSupport.resetAds()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Fragment currently shown in the main container.
     */
    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Setting selectedItemId fires the same listener as a tap; idle() lets the fragment
     * transaction run.
     */
    private fun tab(id: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = id
        idle()
    }

    /**
     * AdFullScreenActivity reads the tool to open from the "target_class" extra, a fully qualified
     * class name. The controller is returned unbuilt, so each test decides how far to drive the
     * lifecycle.
     */
    private fun fullScreenFor(target: Class<*>) = Robolectric.buildActivity(AdFullScreenActivity::class.java,
        Intent(app, AdFullScreenActivity::class.java).putExtra("target_class", target.name))

    @Test
    fun tabsSwitchAndReuseFragments() {
        // assertSame after switching back shows that tabs reuse their existing fragment instances.
        val home = shown() as HomeFragment
        tab(R.id.navigation_about)
        val about = shown() as AboutFragment
        tab(R.id.navigation_home)
        assertSame(home, shown())
        tab(R.id.navigation_about)
        assertSame(about, shown())
    }

    @Test
    fun toolTileGoesThroughFullScreenAdWhenAdsOnAndDirectlyWhenOff() {
        main.findViewById<View>(R.id.HomeOldRule).performClick()
        // With ads on, the tile first opens the ad screen, not the tool.
        val adScreen = nextStarted()!!
        assertEquals(AdFullScreenActivity::class.java.name, adScreen.component?.className)
        // After setup and an idle, the ad screen starts the tile's tool, ARMeasureActivity.
        // Exactly one start follows, and the ad screen finishes.
        val ad = Robolectric.buildActivity(AdFullScreenActivity::class.java, adScreen).setup().get()
        idle()
        assertEquals(ARMeasureActivity::class.java.name, nextStarted()?.component?.className)
        assertNull(nextStarted())
        assertTrue(ad.isFinishing)

        // With ads off, the Resource tile opens FlashlightActivity directly.
        AdSettings.adEnabled = false
        main.findViewById<View>(R.id.HomeResource).performClick()
        assertEquals(FlashlightActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun fullScreenErrors10003RetryThenOpenTheTool() {
        // created only: the stand-in's answer stays queued while the test feeds the errors
        val ad = fullScreenFor(RulerActivity::class.java).create().get()
        // The activity is passed as both arguments, and errors are fed to the listener directly.
        val listener = AdLoadListener(ad, ad)
        // Each of the first three 10003 errors reloads the ad, raising loadCount to 1, 2 and 3
        // with no navigation.
        for (attempt in 1..3) {
            listener.onError(10003, "timeout")
            assertEquals(attempt, ad.loadCount)
            assertNull(nextStarted())
        }
        // A fourth 10003 goes past the retries, so the screen opens RulerActivity and finishes.
        listener.onError(10003, "timeout")
        assertEquals(RulerActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(ad.isFinishing)

        val other = fullScreenFor(RulerActivity::class.java).create().get()
        // A code other than 10003 (40000 here) opens the tool at once, with no retry.
        AdLoadListener(other, other).onError(40000, "no fill")
        assertEquals(RulerActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun homeBannerPlacedDislikedAndRetriedAtMostThreeTimes() {
        // sdkReady must be set before MainActivity is built so that HomeFragment loads a banner.
        AdSettings.sdkReady = true
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = shown() as HomeFragment
        val container = home.bannerContainer!!
        // 300 ms of looper time lets the banner load and be added to the container.
        idle(300)
        assertEquals(1, container.childCount)
        // Choosing a dislike reason removes the banner.
        HomeBannerDislikeCallback(container).onSelected(0, "不感兴趣", false)
        assertEquals(0, container.childCount)

        val listener = HomeAdLoadListener(home, main)
        // A 10003 error schedules a retry, and 2000 ms of looper time lets it place a banner
        // again.
        listener.onError(10003, "timeout")
        idle(2000)
        assertEquals(1, container.childCount)
        // Errors of any code count, so 10003, 20005 and 10003 bring retryCount to 3.
        listener.onError(20005, "no ad")
        listener.onError(10003, "timeout")
        assertEquals(3, home.retryCount)
        // With three retries spent, the emptied container stays empty after another 2000 ms.
        container.removeAllViews()
        idle(2000)
        assertEquals(0, container.childCount)
    }

    @Test
    fun aboutButtonsMailOrToastAndOpenPages() {
        tab(R.id.navigation_about)
        // No app handles mailto yet, so this button shows the unsupported-mail toast.
        main.findViewById<Button>(R.id.about_authorize).performClick()
        assertEquals("设备不支持发送邮件功能", ShadowToast.getTextOfLatestToast())
        val mail = ComponentName("mail.app", "mail.app.Compose")
        // Registering an activity with an ACTION_SENDTO mailto filter lets the agreement button's
        // mail intent resolve and start.
        shadowOf(main.packageManager).addActivityIfNotPresent(mail)
        shadowOf(main.packageManager).addIntentFilterForActivity(mail,
            IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) })
        main.findViewById<Button>(R.id.about_agreement).performClick()
        assertEquals("mailto:contact@mail.example", nextStarted()?.dataString)

        // Each entry maps a button to the title and URL resource that WebViewActivity must receive
        // in its "title" and "url" extras.
        for ((button, page) in listOf(R.id.about_privacy to ("隐私政策" to R.string.privacy_policy_url),
                R.id.about_rule to ("用户协议" to R.string.user_agreement_url))) {
            main.findViewById<Button>(button).performClick()
            val intent = nextStarted()!!
            assertEquals(WebViewActivity::class.java.name, intent.component?.className)
            assertEquals(page.first, intent.getStringExtra("title"))
            assertEquals(main.getString(page.second), intent.getStringExtra("url"))
        }
    }

    @Test
    fun firstAndSecondFragmentsSwitch() {
        // FirstFragment is not a tab, so it is committed into the container directly.
        main.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, FirstFragment()).commitNow()
        // Each button replaces the shown fragment with the other one; idle() completes the
        // transaction, and the activity stays open.
        main.findViewById<Button>(R.id.button_first).performClick()
        idle()
        assertTrue(shown() is SecondFragment)
        main.findViewById<Button>(R.id.button_second).performClick()
        idle()
        assertTrue(shown() is FirstFragment)
        assertFalse(main.isFinishing)
    }
}
