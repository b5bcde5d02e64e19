/*
 * Builds the headline feed as a list of feed items and publishes it as a Result through LiveData.
 * fetchData requests adverts, rooms, latest events and the first article page in parallel and
 * turns each successful answer into cells. Before loading, it cancels any page load stored in
 * loadMoreJob. loadMore then extends the published list one page at a time, with the last
 * article's id as cursor. Both write mutableItems from their coroutines, and a page load needs a
 * successful list from an earlier fetchData.
 */
package app.feed.state.secondary

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feed.item.AdvertsItem
import app.feed.item.ArticleDetailItem
import app.feed.item.ArticleItem
import app.feed.item.EmptyItem
import app.feed.item.EventsItem
import app.feed.item.FeedItem
import app.feed.item.LoadingItem
import app.feed.item.RoomsItem
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.EventApi
import app.remote.api.MediaApi
import app.remote.api.RoomApi
import app.remote.api.SystemApi
import app.remote.api.*
import app.util.ResultUtils.reportFailure as reportError
import ui.base.BaseViewModel
import com.veldador.kirin.service.model.Advert
import com.veldador.kirin.service.model.Article
import com.veldador.kirin.service.model.Entity
import com.veldador.kirin.service.model.Events
import com.veldador.kirin.service.model.Room
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HeadlinesViewModel(application: Application): BaseViewModel(application) {

    private val services = NetworkHolder.getInstance(application)

    private val mutableItems = MutableLiveData<Result<List<FeedItem>>>()
    val items: LiveData<Result<List<FeedItem>>> = mutableItems

    /**
     * Set only through loadMoreJob; fetchData cancels and clears it while it is still active.
     */
    private var job: Job? = null

    /** The page load that runs, under the name the fragment uses; a new load of the feed cancels it. */
    var loadMoreJob: Job?
        get() = job
        set(value) {
            job = value
        }

    /** The feed under the name the fragment reads. */
    val pages: LiveData<Result<List<FeedItem>>> get() = items

    /** Java's retry: loads the feed again. */
    fun load(refresh: Boolean) = fetchData(refresh)

    /**
     * With refresh true, a failure keeps a previous successful list and is only reported;
     * otherwise the Result, success or failure, replaces the feed.
     */
    fun fetchData(refresh: Boolean) {
        launch {

            // Cancel a previous load that is still running
            val jobValue = job
            if (jobValue != null && jobValue.isActive) {
                job?.cancel()
                job = null
            }

            val result = runCatching {
                // Inside coroutineScope, one failing request cancels the others and makes awaitAll
                // throw, which runCatching turns into a failed Result.
                val list = coroutineScope {
                    listOf(
                        async { services.createService(SystemApi::class.java).getAdvertList("awt.adverts.headline") },
                        async { services.createService(RoomApi::class.java).getRoomList() },
                        async { services.createService(EventApi::class.java).getLatestEventList() },
                        async { services.createService(MediaApi::class.java).getArticleList(null, null, 0, 0, 10) },
                    ).awaitAll()
                }
                // Cells go in as adverts, events, rooms, articles, unlike the request order, hence
                // the indexes 0, 2, 1, 3. Any unsuccessful response throws ApiException and fails
                // the whole feed.
                val cells = buildList<FeedItem> {
                    (list[0] as Entity<List<Advert>>).run {
                        if (!isSuccessful) {
                            throw ApiException(this)
                        }

                        if (!data.isNullOrEmpty()) add(AdvertsItem(data))
                    }
                    (list[2] as Entity<Events>).run {
                        if (!isSuccessful) {
                            throw ApiException(this)
                        }

                        data?.also {
                            add(EventsItem(it))
                        }
                    }
                    (list[1] as Entity<List<Room>>).run {
                        if (!isSuccessful) {
                            throw ApiException(this)
                        }

                        if (!data.isNullOrEmpty()) add(RoomsItem(data))
                    }
                    (list[3] as Entity<List<Article>>).run {
                        if (!isSuccessful) {
                            throw ApiException(this)
                        }

                        // Only assort 1 and 2 are kept, 1 as a detail cell and 2 as a plain one,
                        // so the else branch below is never reached.
                        data?.takeIf { it.isNotEmpty() }?.also { articles ->
                            addAll(
                                articles
                                    .filter { it.assort == 1 || it.assort == 2 }
                                    .map {
                                        when (it.assort) {
                                            1 -> ArticleDetailItem(it)
                                            2 -> ArticleItem(it)
                                            else -> throw IllegalArgumentException("未知类型")
                                        }
                                }
                            )
                            // The size counts articles before filtering: 10 returned with 3 of
                            // another assort give 7 article cells plus LoadingItem, while 9
                            // returned give EmptyItem.
                            add(if (articles.size >= 10) LoadingItem else EmptyItem)
                        }
                    }
                }

                cells
            }

            // On a failed refresh keep showing the previous content, if any
            if (refresh && result.isFailure) {
                // Assigning the kept value again still notifies observers, so the fragment gets
                // the old list back along with the reported error.
                mutableItems.value?.takeIf { it.isFailure == false }?.let { resultValue ->
                    mutableItems.value = resultValue
                    reportError(this@HeadlinesViewModel, result)
                    return@launch
                }
            }
            // Reached on success, on a failed first load, or when the previous value was itself a
            // failure or unset.
            mutableItems.value = result
        }
    }

    fun fetchNextPage(cells: Result<List<FeedItem>>) {
        launch { loadMore(cells) }
    }

    /** Appends the page after the articles of cells, in the caller's coroutine. */
    suspend fun loadMore(cells: Result<List<FeedItem>>) {
        run {
            // cells must hold a success; a failed Result throws here before any request is sent.
            val elements = cells.getOrNull()!!
            // The page cursor is the id of the last article, text or video. Without one, null is sent.
            val lastCell = elements.mapNotNull { (it as? ArticleDetailItem)?.article ?: (it as? ArticleItem)?.article }.lastOrNull()

            val result = runCatching {
                val entity = services
                    .createService(MediaApi::class.java)
                    .getArticleList(lastCell?.id, null, 0, 0, 10)

                if (!entity.isSuccessful) {
                    throw ApiException(entity)
                }

                buildList<FeedItem> {
                    entity.data?.let {
                        addAll(it.filter { article -> article.assort == 1 || article.assort == 2 }.map { article -> if (article.assort == 1) ArticleDetailItem(article) else ArticleItem(article) })
                        add(if (it.size >= 10) LoadingItem else EmptyItem)
                    }
                }
            }

            if (result.isSuccess) {
                // The new list starts from the passed cells, not the current value. Its
                // LoadingItem is dropped and the new page follows, ending in its own LoadingItem
                // or EmptyItem. With null data the page is empty, so only the LoadingItem goes.
                mutableItems.value = Result.success(buildList {
                    addAll(elements)
                    removeAll { cell -> cell is LoadingItem }
                    addAll(result.getOrThrow())
                })
            } else {
                // A failed page only reports the error; the published feed stays as it was.
                reportError(this@HeadlinesViewModel, result)
            }
        }
    }
}
