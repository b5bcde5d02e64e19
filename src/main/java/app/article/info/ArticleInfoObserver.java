/*
 * Turns each value from the article LiveData into screen state. A null value shows loading. A
 * value whose a_4 is an x.f.a shows an error with a retry action. Otherwise a_4 is read as an
 * ArticleInfo: when present it fills the title, author, time and body views, and when null the
 * empty state is shown. Every view is reached through the fragment's view cache or its status
 * container.
 */
package app.article.info;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.ArticleInfo;

import app.ui.status.StatusViewsKt;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import v.n.s;

public final class ArticleInfoObserver<T> implements s {
    @Override
    public void a(Object o) {
        x.f result = (x.f) o;
        // Each branch hides the other status views before showing its own, so loading, error and
        // empty never stay on screen together.
        if(result == null) {
            FrameLayout frameLayout = ArticleInfoFragment.getStatusLayout(fragment);
            StatusViewsKt.hideError(frameLayout);
            StatusViewsKt.showLoading(frameLayout,false,0,0,false,15);
        }else if(result.a_4 instanceof x.f.a) {
            FrameLayout frameLayout = ArticleInfoFragment.getStatusLayout(fragment);
            StatusViewsKt.hideLoading(frameLayout);
            // LoadArticleAction gets this observer so the retry reaches the same fragment's view
            // model and article id.
            StatusViewsKt.showError(frameLayout,false,0,0,new LoadArticleAction(frameLayout,this),7);
        } else {
            Object obj = !(result.a_4 instanceof x.f.a) ? result.a_4 : null;
            ArticleInfo success = (ArticleInfo) obj;

            if(success != null) {
                FrameLayout frameLayout = ArticleInfoFragment.getStatusLayout(fragment);
                StatusViewsKt.hideLoading(frameLayout);
                StatusViewsKt.hideError(frameLayout);

                TextView title = (TextView) fragment.findCachedView(R.id.title);
                title.setText(success.getTitle());

                String avatarUrl = success.getAuthor().getAvatar();
                // A null or empty avatar URL hides the avatar with GONE, which frees its space,
                // instead of loading an image.
                boolean hideAvatar = avatarUrl == null || avatarUrl.length() == 0 /* isNullOrEmpty */;
                if(!hideAvatar) {
                    ImageView avatar = (ImageView) fragment.findCachedView(R.id.avatar);
                    // circleCrop makes Glide crop the loaded image to a circle before it goes into
                    // the avatar view.
                    RequestBuilder<Drawable> rb = Glide.with(avatar).load(success.getAuthor().getAvatar());
                    RequestBuilder<Drawable> builder = rb.circleCrop();
                    ImageView into = (ImageView) fragment.findCachedView(R.id.avatar);
                    builder.into(into);
                }else {
                    ImageView avatar = (ImageView) fragment.findCachedView(R.id.avatar);
                    avatar.setVisibility(View.GONE);
                }

                TextView name = (TextView) fragment.findCachedView(R.id.name);
                name.setText(success.getAuthor().getName());

                TextView time = (TextView) fragment.findCachedView(R.id.time);
                // getCreateTime is treated as seconds and scaled to milliseconds for Date. For
                // example, 90 becomes 90000 ms.
                time.setText(ArticleInfoFragment.dateFormat.format(new Date(success.getCreateTime() * 1000L)));

                LinearLayout elevation = (LinearLayout) fragment.findCachedView(R.id.elevation);
                elevation.setBackgroundColor(ContextCompat.getColor(fragment.m0(),R.color.elevationOverlayColor));

                // Wraps the article body in a style block that zeroes padding and margin, sets
                // paragraphs to 14px black text with double line height, and stretches images to
                // full width.
                String content = "<style>*{padding: 0;margin: 0}#webview_content_wrapper{margin: 0 0 0 0;}p{color: #000000;line-height: 2em;font-size:14px;opacity: 1;}img{margin-top: 13px;margin-bottom: 15px;width: 100%;}</style>" +
                        "<body><div id='webview_content_wrapper'>" + success.getContent() + "</div></body>";

                WebView webview = fragment.getWebView();
                webview.loadDataWithBaseURL(null,content,"text/html", StandardCharsets.UTF_8.name(),null);

                fragment.getWebView().setWebViewClient(new ArticleWebViewClient());
            } else {
                FrameLayout frameLayout = ArticleInfoFragment.getStatusLayout(fragment);
                StatusViewsKt.hideLoading(frameLayout);
                StatusViewsKt.showEmpty(frameLayout,false,0,0,null,null,31);
            }
        }
    }

    public final ArticleInfoFragment fragment;

    public ArticleInfoObserver(ArticleInfoFragment fragment) {
        this.fragment = fragment;
    }
}
