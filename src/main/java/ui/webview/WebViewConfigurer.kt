package ui.webview

import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * The defaults every in-app web view starts from. The screens set what they need on top of them
 * (JavaScript windows, background, layer type) after these calls.
 *
 * userAgentSuffix, when given, is added to the end of the web view's own user agent.
 */
class WebViewConfigurer(@JvmField val webView: WebView, private val userAgentSuffix: String?) {

    /** No scroll bars or over-scroll glow; the view takes focus so the back key reaches it. */
    fun configureView() {
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
    }

    /** JavaScript and DOM storage on, pages fitted to the width, http content on https pages. */
    fun configureSettings() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "utf-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportZoom(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            if (!userAgentSuffix.isNullOrEmpty()) {
                userAgentString = "$userAgentString $userAgentSuffix"
            }
        }
    }
}
