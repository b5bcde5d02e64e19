/*
 * Loads the next page of articles after the last article already shown and appends it to the feed,
 * replacing the previous load-more cell. Failures are passed to ResultUtils.reportFailure.
 */
package app.feed.state.tertiary

import app.feed.item.ArticleDetailItem
import app.feed.item.EmptyItem
import app.feed.item.FeedItem
import app.feed.item.LoadingItem
import app.network.signing.ApiException
import app.remote.api.MediaApi
import app.remote.api.*
import app.util.ResultUtils

class FetchNextPageCoroutine(
    private val viewModel: NewsViewModel,
    private val listResult: Result<List<FeedItem>>,
) {
    suspend fun run() {
        // listResult must be a success; a failure makes !! throw before any request is sent.
        val list = listResult.getOrNull()!!
        // With no article in the list, afterId is null.
        val lastItem = list.lastOrNull { it is ArticleDetailItem } as? ArticleDetailItem
        val newItems = runCatching {
            val entity = viewModel.services[MediaApi::class.java]
                .getArticleList(
                    afterId = lastItem?.value?.id,
                    page = 10,
                )
            if (!entity.isSuccessful) throw ApiException(entity)
            // Null data yields an empty list, so the load-more cell is removed with nothing
            // appended; 7 articles give 7 items plus EmptyItem.
            buildList {
                entity.data?.let { data ->
                    data.forEach { add(ArticleDetailItem(it)) }
                    // A full page means more may follow
                    add(if (data.size >= 10) LoadingItem else EmptyItem)
                }
            }
        }.onSuccess { items ->
            viewModel.newsData.value =
                Result.success(list.toMutableList().also {
                    // Every LoadingItem in the copy is dropped, not only the last.
                    it.removeAll(IsLoadMorePredicate)
                    it.addAll(items)
                })
        }
        if (newItems.isFailure) {
            ResultUtils.reportFailure(viewModel, newItems)
        }
    }

    // Matches the trailing load-more cell of the previous page
    object IsLoadMorePredicate: (FeedItem) -> Boolean {
        override fun invoke(cell: FeedItem): Boolean {
            return cell is LoadingItem
        }
    }
}
