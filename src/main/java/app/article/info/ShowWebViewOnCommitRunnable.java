/*
 * ArticleWebViewClient.onPageCommitVisible posts this with a 300 ms delay; running it makes the
 * WebView visible again.
 */
package app.article.info;

import android.view.View;
import android.webkit.WebView;

public final class ShowWebViewOnCommitRunnable implements Runnable {

    public final WebView webView;

    public ShowWebViewOnCommitRunnable(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        webView.setVisibility(View.VISIBLE);
    }
}
