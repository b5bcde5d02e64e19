package ui.webview

import android.webkit.WebChromeClient

/** Base of the app's chrome clients; the screens override onReceivedTitle and call super. */
open class BaseWebChromeClient : WebChromeClient()
