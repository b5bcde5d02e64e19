/*
 * Holds the article detail state for ArticleInfoFragment: a NetworkHolder taken from
 * NetworkHolder.Companion for the application, and one mutable holder exposed as read-only
 * LiveData.
 */
package app.article.info;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.veldador.kirin.service.model.ArticleInfo;

import app.network.signing.NetworkHolder;
import v.n.b;
import v.n.r_2;

/**
 * @description: 新闻详情
 */
public final class ArticleInfoViewModel extends b {

    //Data
    public final NetworkHolder repository;

    public final r_2<x.f<ArticleInfo>> mutableArticleInfo;

    public final LiveData<x.f<ArticleInfo>> articleInfo;

    public ArticleInfoViewModel(Application application) {
        super(application);

        this.repository = NetworkHolder.Companion.getInstance(application);
        this.mutableArticleInfo = new r_2<>();
        // articleInfo is the same object as mutableArticleInfo, so any value set on the mutable
        // one reaches articleInfo's observers.
        this.articleInfo = mutableArticleInfo;
    }

    /** The getters FetchArticleCoroutine reads the fields by; a kotlin.Result may be set. */
    public NetworkHolder getRepository() {
        return repository;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public r_2<Object> getMutableArticleInfo() {
        return (r_2) mutableArticleInfo;
    }
}
