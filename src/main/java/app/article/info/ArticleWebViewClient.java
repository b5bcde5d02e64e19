/*
 * Keeps the article WebView hidden while a page loads. It shows the view again 300 ms after the
 * page becomes visible on API 23 and up, or after the page finishes on older APIs.
 */
package app.article.info;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import ui.webview.BaseWebViewClient;

public final class ArticleWebViewClient extends BaseWebViewClient {

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        if (view != null) {
            view.postDelayed(new ShowWebViewOnCommitRunnable(view), 300L);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The SDK check keeps this path from also firing on API 23 and up, where
        // onPageCommitVisible already reveals the view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && view != null) {
            view.postDelayed(new ShowWebViewOnFinishRunnable(view), 300L);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
