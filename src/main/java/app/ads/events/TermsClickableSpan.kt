/*
 * Makes part of the splash screen's terms text open the in-app web page, passing the title and URL
 * as extras. linkType 1 opens the user agreement and any other value opens the privacy terms.
 */
package app.ads.events

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.norvinor.rule.R
import com.norvinor.rule.activity.SplashActivity
import com.norvinor.rule.activity.WebViewActivity

/**
 * 启动页协议文本点击事件处理。
 *
 * @param linkType 点击类型：1=用户协议，其他=隐私条款。
 */
class TermsClickableSpan(
    private val linkType: Int,
    private val activity: SplashActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val title = if (linkType == 1) {
            "用户协议"
        } else {
            "隐私条款"
        }
        val url = if (linkType == 1) {
            // Both URLs are read from string resources when the link is clicked.
            activity.getString(R.string.agreement)
        } else {
            activity.getString(R.string.privacy)
        }
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // 设置链接颜色并去掉下划线
        ds.color = Color.parseColor("#fa3571")
        ds.isUnderlineText = false
    }
}
