/*
 * Chrome client that copies each received page title into WebFragment's title view, then clears
 * the fragment's pendingResume flag.
 */
package app.web;

import android.webkit.WebView;
import android.widget.TextView;

import ui.webview.BaseWebChromeClient;

public final class TitleChromeClient extends BaseWebChromeClient {

    public final WebFragment owner;

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        this.owner.getTitleView().setText(str);
        // The flag is cleared on every title, after the text has been set.
        this.owner.pendingResume = false;
    }

    public TitleChromeClient(WebFragment webFragment) {
        super();
        this.owner = webFragment;
    }
}
