/*
 * Fetches one article's info through the view model's repository and stores the outcome, data or
 * caught exception, as a Result in its mutable article info.
 */
package app.article.info

import app.network.signing.ApiException
import app.remote.api.MediaApi
import app.remote.api.*

class FetchArticleCoroutine(
    private val viewModel: ArticleInfoViewModel,
    private val articleId: String,
) {
    suspend operator fun invoke() {
        val articleInfoResult = kotlin.runCatching {
            val repository =
                viewModel.getRepository().createService(MediaApi::class.java)
            val entity = repository.getArticleInfo(articleId)
            // A response not marked successful becomes a failed Result instead of data.
            if (entity.isSuccessful.not()) throw ApiException(entity)
            entity.data
        }
        viewModel.getMutableArticleInfo().value = articleInfoResult
    }
}
