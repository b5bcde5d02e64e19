package app.remote.api

import com.veldador.kirin.service.model.Article
import com.veldador.kirin.service.model.Entity
import com.veldador.kirin.service.model.Video

// The media calls of the feed under the argument names its view models use.

/** Articles after the article [afterId] (from the newest when null), [page] at most. */
suspend fun MediaApi.getArticleList(afterId: String? = null, page: Int): Entity<out List<Article>> =
    getArticleList(afterId, null, 0, 0, page)

/** Videos of a category after the video [lastId] (from the newest when null), [size] at most. */
suspend fun MediaApi.getVideoList(categoryId: String?, lastId: String? = null, size: Int): Entity<out List<Video>> =
    getVideoList(categoryId, null, lastId, size)
