package com.norvinor.rule.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavigationClickListener
import com.norvinor.rule.R

@SuppressLint("SetJavaScriptEnabled")
class WebViewActivity: AppCompatActivity() {
    private lateinit var webView: WebView
    private lateinit var titleTextView: TextView
    private lateinit var backButton: ImageView
    private var url: String? = null

    /**
     * Back walks the WebView history first and only closes the activity when there is none.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) { // 检查WebView是否可以返回（即是否有历史记录）
            webView.goBack() // 如果可以返回，调用goBack()返回上一个页面
        } else {
            super.onBackPressed() // 如果不能返回，则执行默认行为（关闭Activity）
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // 初始化视图组件
        webView = findViewById(R.id.web_view)
        titleTextView = findViewById(R.id.title_text_view)
        backButton = findViewById(R.id.back_button)
        // 获取传递的数据
        url = intent.getStringExtra("url") // 获取URL
        var title = intent.getStringExtra("title") // 获取标题
        // A missing "title" extra falls back to the default title.
        if(title == null) {
            title = "默认标题"
        }
        // 设置标题
        titleTextView.text = title
        // 配置WebView
        webView.settings.apply {
            javaScriptEnabled = true // 启用JavaScript
            domStorageEnabled = true // 启用DOM存储
            cacheMode = WebSettings.LOAD_NO_CACHE // 禁用缓存
        }
        webView.webViewClient = WebViewClient() // 设置WebViewClient，确保页面在WebView内加载
        // 加载URL
        url?.let {
            webView.loadUrl(it) // 加载网页
        }
        // 设置点击事件监听器
        backButton.setOnClickListener(NavigationClickListener(5, this))
    }
}
