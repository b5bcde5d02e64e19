package ui.webview

import android.webkit.WebViewClient

/**
 * Base of the app's web view clients; the screens override the page events they need.
 */
open class BaseWebViewClient : WebViewClient()
