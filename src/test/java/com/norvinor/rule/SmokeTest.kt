package com.norvinor.rule

import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts: a first start of the launcher shows the consent dialog. */
@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun firstStartShowsConsentDialog() {
        AppTestSupport.resetAds()
        val (_, dialog) = AppTestSupport.firstStart()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.agreement_message).text.contains("《用户协议》"))
    }
}
