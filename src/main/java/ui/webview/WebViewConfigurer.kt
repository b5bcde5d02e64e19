package ui.webview

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * The settings every web view of the app starts from; a screen changes what it needs afterwards.
 * [client] is a web view client to set, or null for none.
 */
class WebViewConfigurer(@JvmField val webView: WebView, private val client: BaseWebViewClient? = null) {

    /** No scroll bars or overscroll glow, focus on touch. */
    fun configureView() {
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        client?.let { webView.webViewClient = it }
    }

    /** Scripts and DOM storage on, pages fitted to the width, mixed content allowed. */
    fun configureSettings() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            defaultTextEncodingName = "UTF-8"
        }
    }
}
