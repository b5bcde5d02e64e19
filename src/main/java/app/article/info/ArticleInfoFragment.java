/*
 * Shows one article. F shows a loading state and asks the view model to fetch the article named by
 * the article_id argument. ArticleInfoObserver receives each result through the view model's
 * articleInfo LiveData, fills the header views and loads the body into the WebView. The WebView,
 * view model and article id are lazy, and views come from a per-fragment id cache that Q and
 * clearFindViewByIdCache empty.
 */
package app.article.info;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.kirin.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Objects;

import t.a.e.d.m.i;

import app.ui.status.StatusViewsKt;
import ui.webview.WebViewConfigurer;
import ui.base.BaseFragment2;
import v.u.s;

import x.r.c.k;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * @description: 新闻详情
 */
public final class ArticleInfoFragment extends BaseFragment2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_info,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((MaterialToolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new ArticleBackClickListener(this));

        // The first getWebView call resolves the lazy through findCachedView, so the root view D
        // must already be set.
        WebView webView = this.getWebView();

        WebViewConfigurer webViewConfigurer = new WebViewConfigurer(webView,null);
        webViewConfigurer.configureView();
        webViewConfigurer.configureSettings();

        // Color 0 is fully transparent, so whatever is behind the WebView shows through.
        webViewConfigurer.webView.setBackgroundColor(0);
        webViewConfigurer.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.getWebView().setVerticalScrollBarEnabled(false);

        WebSettings webSettings = this.getWebView().getSettings();
        // These run after configureSettings, so these three values win over anything the
        // configurer set.
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(false);

        // observe takes a LifecycleOwner, here the one from z(). Each new articleInfo value goes
        // to ArticleInfoObserver.a.
        this.getViewModel().articleInfo.observe(this.z(), new ArticleInfoObserver<>(this));
    }

    @Override
    public void X() {
        B = true;

        this.getWebView().onPause();
    }

    @Override
    public void b0() {
        B = true;

        this.getWebView().onResume();
    }

    @Override
    public void P() {
        // The WebView is destroyed here, so nothing should call getWebView after P.
        this.getWebView().destroy();

        B = true;
    }

    @Override
    public void Q() {
        super.Q();

        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Views are cached by id. With no root view D it returns null and caches nothing. An id that
     * finds no view is stored as null and looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.D;
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public HashMap viewCache;

    //WebView
    public final Lazy webViewLazy;

    public final WebView getWebView() {
        return (WebView) this.webViewLazy.getValue();
    }

    //ViewModel
    public final Lazy viewModelLazy;

    public final ArticleInfoViewModel getViewModel() {
        return (ArticleInfoViewModel) this.viewModelLazy.getValue();
    }

    //ArticleId
    public final Lazy articleIdLazy;

    /**
     * Shows loading first, then hands s.L1 a LoadArticleInfoBlock for the view model and article
     * id. LoadArticleAction repeats these steps on retry.
     */
    @Override
    public void F(Bundle savedInstanceState) {
        B = true;

        FrameLayout status = this.n0().findViewById(R.id.status);
        StatusViewsKt.showLoading(status,false,0,0,false,15);

        ArticleInfoViewModel viewModel = this.getViewModel();
        String articleId = (String) this.articleIdLazy.getValue();
        s.L1(viewModel, null, null, new LoadArticleInfoBlock(viewModel, articleId, null), 3);
    }

    public ArticleInfoFragment() {

        // The view model store comes from this fragment: ViewModelStoreProvider asks
        // FragmentOwnerProvider for the owner and returns its g().
        Function0 ownerProducer = new FragmentOwnerProvider(this);
        this.viewModelLazy = i.z(
                this,
                Reflection.getOrCreateKotlinClass(ArticleInfoViewModel.class),
                new ViewModelStoreProvider(ownerProducer),
                null
        );

        // Neither provider runs here; each runs on the first getValue call, so the constructor
        // reads no view and no argument.
        this.webViewLazy = s.N1(LazyThreadSafetyMode.SYNCHRONIZED, new WebViewProvider());
        this.articleIdLazy = s.N1(LazyThreadSafetyMode.SYNCHRONIZED, new ArticleIdProvider());
    }

    private final class WebViewProvider extends k implements Function0<WebView> {

        @Override
        public WebView invoke() {
            return (WebView) (ArticleInfoFragment.this).findCachedView(R.id.webkit);
        }

        WebViewProvider() {
            super(0);
        }
    }

    private final class ArticleIdProvider extends k implements Function0<String> {

        @Override
        public String invoke() {
            // requireNonNull turns a missing article_id into a NullPointerException on the first
            // read.
            String articleId = ArticleInfoFragment.this.l0().getString("article_id");
            Objects.requireNonNull(articleId);
            return articleId;
        }

        ArticleIdProvider() {
            super(0);
        }
    }

    //static
    public static final FrameLayout getStatusLayout(ArticleInfoFragment fragment) {
        View status =  fragment.n0().findViewById(R.id.status);

        return (FrameLayout) status;
    }

    /**
     * Shared by every instance. The pattern stops at minutes and uses the default locale and time
     * zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}
