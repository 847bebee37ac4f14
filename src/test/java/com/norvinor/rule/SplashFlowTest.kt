/*
 * Follows SplashActivity from the first-start consent dialog, through the ad SDK start and the
 * splash ad, to the jump to MainActivity. Also covers disagreeing and splash-ad load errors.
 * firstStart() returns the splash activity with its consent dialog. The "isAgreed" preference
 * records the answer, and AdSettings flags decide whether the SDK starts. Timing is checked by
 * advancing the main looper clock with idle(ms): the jump comes after 200 ms, and a retry after
 * 2000 ms, pinned by stepping 1999 and then 1 ms.
 */
package com.norvinor.rule

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import app.ads.events.SplashAdListener
import com.bytedance.sdk.openadsdk.CSJAdError
import com.norvinor.rule.AppTestSupport.firstStart
import com.norvinor.rule.AppTestSupport.idle
import com.norvinor.rule.AppTestSupport.nextStarted
import com.norvinor.rule.AppTestSupport.prefs
import com.norvinor.rule.activity.SplashActivity
import com.norvinor.rule.activity.WebViewActivity
import config.AdSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

/** Consent, SDK start, splash ad and the jump to MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    /**
     * Tests change AdSettings flags, so the reset runs before each one.
     */
    @Before
    fun fresh() = AppTestSupport.resetAds()

    /**
     * A jump means MainActivity was the next start and the splash is finishing.
     */
    private fun assertJumpedToMain(splash: SplashActivity) {
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun consentLinksOpenTheirPages() {
        val (splash, dialog) = firstStart()
        val text = dialog.findViewById<TextView>(R.id.agreement_message).text as Spanned
        // Sorting by start position makes the first span the user agreement and the second the
        // privacy policy, matching the zip below.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        for ((span, page) in spans.zip(listOf("用户协议" to R.string.user_agreement_url, "隐私条款" to R.string.privacy_policy_url))) {
            span.onClick(dialog.findViewById(R.id.agreement_message))
            val intent = nextStarted()!!
            assertEquals(WebViewActivity::class.java.name, intent.component?.className)
            assertEquals(page.first, intent.getStringExtra("title"))
            assertEquals(splash.getString(page.second), intent.getStringExtra("url"))
        }
    }

    @Test
    fun agreeStartsSdkShowsSplashAdThenMain() {
        val (splash, dialog) = firstStart()
        // Agreeing stores isAgreed=true. The idle lets the SDK start and the splash ad appear as a
        // TextView reading "AD". The jump to main waits another 200 ms of looper time.
        dialog.findViewById<Button>(R.id.btn_agree).performClick()
        assertTrue(prefs().getBoolean("isAgreed", false))
        idle()
        assertTrue(AdSettings.sdkReady)
        val shown = splash.binding.splashContainer.getChildAt(0) as TextView
        assertEquals("AD", shown.text)
        assertNull(nextStarted())
        idle(200)
        assertJumpedToMain(splash)
    }

    @Test
    fun disagreeStoresFalseAndQuits() {
        val (splash, dialog) = firstStart()
        // the app calls System.exit(0); this guard turns the exit into an exception
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            val e = assertThrows(SecurityException::class.java) { dialog.findViewById<Button>(R.id.btn_disagree).performClick() }
            assertEquals("exit 0", e.message)
        } finally {
            System.setSecurityManager(null)
        }
        // The answer is stored, the dialog dismissed and the splash finished before the exit call.
        assertFalse(prefs().getBoolean("isAgreed", true))
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreedStartWithAdsOffGoesStraightToMain() {
        // commit() writes at once, so SplashActivity finds the stored agreement on creation and
        // shows no dialog.
        prefs().edit().putBoolean("isAgreed", true).commit()
        AdSettings.adEnabled = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        idle(200)
        assertJumpedToMain(splash)
        // With ads off, the SDK is never started.
        assertFalse(AdSettings.sdkReady)
    }

    @Test
    fun splashLoadError10003RetriesOtherErrorsJump() {
        val (splash) = firstStart()
        // A 10003 failure raises counter to 1 and reloads after 2000 ms: nothing at 1999 ms, a
        // splash view at 2000.
        SplashAdListener(splash, splash).onSplashLoadFail(CSJAdError(10003, "timeout"))
        assertEquals(1, splash.counter)
        idle(1999)
        assertEquals(0, splash.binding.splashContainer.childCount)
        idle(1)
        assertEquals(1, splash.binding.splashContainer.childCount)

        val (other) = firstStart()
        // Code 40000 does not retry and jumps after 200 ms.
        SplashAdListener(other, other).onSplashLoadFail(CSJAdError(40000, "no fill"))
        idle(200)
        assertJumpedToMain(other)
        val (spent) = firstStart()
        // With counter already at 4, another 10003 jumps instead of retrying.
        spent.counter = 4
        SplashAdListener(spent, spent).onSplashLoadFail(CSJAdError(10003, "timeout"))
        idle(200)
        assertJumpedToMain(spent)
    }
}
