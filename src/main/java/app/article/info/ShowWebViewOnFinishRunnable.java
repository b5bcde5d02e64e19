/*
 * ArticleWebViewClient.onPageFinished posts this below API 23 with a 300 ms delay; running it
 * makes the WebView visible.
 */
package app.article.info;

import android.view.View;
import android.webkit.WebView;

public final class ShowWebViewOnFinishRunnable implements Runnable {

    public final WebView webView;

    public ShowWebViewOnFinishRunnable(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        webView.setVisibility(View.VISIBLE);
    }
}
