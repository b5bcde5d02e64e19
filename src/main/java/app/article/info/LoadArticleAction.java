/*
 * Retry action attached to the error view. It hides the error, shows loading, and starts the
 * article load again through host.fragment's view model and article id, the same steps as
 * ArticleInfoFragment.F.
 */
package app.article.info;

import android.widget.FrameLayout;

import app.ui.status.StatusViewsKt;
import v.u.s;

import x.l;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class LoadArticleAction extends k implements Function0<l> {

    public final FrameLayout frameLayout;
    public final ArticleInfoObserver host;

    @Override
    public l invoke() {
        StatusViewsKt.hideError(this.frameLayout);
        StatusViewsKt.showLoading(this.frameLayout,false,0,0,false,15);

        ArticleInfoViewModel viewModel = host.fragment.getViewModel();
        String articleId = (String) host.fragment.articleIdLazy.getValue();
        s.L1(viewModel, null, null, new LoadArticleInfoBlock(viewModel, articleId, null), 3);
        return l.a;
    }

    public LoadArticleAction(FrameLayout frameLayout, ArticleInfoObserver host) {
        super(0);
        this.frameLayout = frameLayout;
        this.host = host;
    }
}
