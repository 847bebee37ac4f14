/*
 * Robolectric tests that start WebViewActivity with a url extra and an optional title extra, check
 * that the url is what its WebView last loaded, then check the title text and what the back button
 * and system back do.
 */
package com.norvinor.rule

import android.content.Intent
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.norvinor.rule.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page screen: title, URL, back button and history. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private fun open(title: String?): WebViewActivity {
        val url = AppTestSupport.app.getString(R.string.user_agreement_url)
        val intent = Intent(AppTestSupport.app, WebViewActivity::class.java).putExtra("url", url)
        // A null title leaves the extra out entirely, so the second test sees the activity's own
        // default title.
        if (title != null) intent.putExtra("title", title)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        return page
    }

    @Test
    fun showsGivenTitleAndBackButtonCloses() {
        val page = open("用户协议")
        assertEquals("用户协议", page.findViewById<TextView>(R.id.title_text_view).text)
        page.findViewById<ImageView>(R.id.back_button).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun defaultTitleAndSystemBackWalksHistory() {
        val page = open(null)
        assertEquals("默认标题", page.findViewById<TextView>(R.id.title_text_view).text)
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        // The shadow WebView keeps no real history, so canGoBack is forced true here; system back
        // should then take the go-back path, giving one goBack call and no finish.
        web.setCanGoBack(true)
        page.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(page.isFinishing)
    }
}
