package ui.webview

import android.webkit.WebViewClient

/**
 * Base of the app's web view clients. The screens override the page callbacks and call super;
 * the platform's own behaviour stands (a main-frame error also reaches the four-argument
 * onReceivedError, and a link reaches shouldOverrideUrlLoading(WebView, String)).
 */
open class BaseWebViewClient : WebViewClient()
