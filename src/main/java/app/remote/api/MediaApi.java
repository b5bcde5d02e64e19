/*
 * Reads articles, videos and video categories as Kotlin suspend GETs. The list calls filter by
 * category and page with a latest_id cursor and a limit.
 */
package app.remote.api;

import com.veldador.kirin.service.model.Article;
import com.veldador.kirin.service.model.ArticleInfo;
import com.veldador.kirin.service.model.Category;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Video;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MediaApi {
    @GET("media/article/get_info")
    Object getArticleInfo(@Query("id") String id, Continuation<? super Entity<ArticleInfo>> continuation);

    /**
     * A null isRecommend drops is_recommend from the query, and a null categoryId or latestId is
     * omitted the same way, while limit is always sent.
     */
    @GET("media/video/get_list")
    Object getVideoList(@Query("category_id") String categoryId, @Query("is_recommend") Integer isRecommend, @Query("latest_id") String latestId, @Query("limit") int limit, Continuation<? super Entity<? extends List<Video>>> continuation);

    /**
     * Here latest_id comes first and has_link and has_video are primitives that are always sent,
     * so positional arguments must follow this order rather than getVideoList's.
     */
    @GET("media/article/get_list")
    Object getArticleList(@Query("latest_id") String latestId, @Query("category_id") String categoryId, @Query("has_link") int hasLink, @Query("has_video") int hasVideo, @Query("limit") int limit, Continuation<? super Entity<? extends List<Article>>> continuation);

    @GET("media/video/get_category_list")
    Object getCategoryList(Continuation<? super Entity<? extends List<Category>>> continuation);
}
