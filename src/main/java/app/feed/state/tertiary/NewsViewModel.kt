/*
 * Loads a news feed of adverts plus articles and exposes it as LiveData of Result, appending
 * further pages on demand. fetchData builds the first page from two concurrent requests and
 * publishes the list or the failure, except that a failed refresh keeps an earlier successful list
 * and only reports the error. fetchNextPageIfNeeded appends the page after the last article row,
 * tracked in fetchJob so one page load runs at a time. fetchData cancels an active page job before
 * reloading.
 */
package app.feed.state.tertiary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.feed.item.AdvertsItem
import app.feed.item.ArticleDetailItem
import app.feed.item.ArticleItem
import app.feed.item.EmptyItem
import app.feed.item.FeedItem
import app.feed.item.LoadingItem
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.MediaApi
import app.remote.api.SystemApi
import app.remote.api.*
import app.util.showFailure as handleError
import com.veldador.kirin.service.model.Advert
import com.veldador.kirin.service.model.Article
import com.veldador.kirin.service.model.Entity
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class NewsViewModel(application: Application):AndroidViewModel(application){

    val services = NetworkHolder.getInstance(application)

    /**
     * Holds only the next-page job; fetchData does not store its own coroutine here.
     */
    private var fetchJob: Job? = null

    /**
     * Null until the first fetch completes; news is the read-only view given to observers.
     */
    val newsData = MutableLiveData<Result<List<FeedItem>?>>()

    val news: LiveData<Result<List<FeedItem>?>> = newsData


    /** Java's retry: loads the news again. */
    fun load(isRefresh: Boolean) = fetchData(isRefresh)

    fun fetchData(isRefresh:Boolean){
        viewModelScope.launch{

            // 取消之前的任务
            if (fetchJob != null && fetchJob!!.isActive){
                // Cancelling the page load stops its older append from overwriting the reloaded
                // list.
                fetchJob?.cancel()
                fetchJob = null
            }

            val result:Result<List<FeedItem>?> = runCatching(){

                // Both requests run concurrently; if either throws, the scope cancels the other
                // and fails as a whole, and awaitAll returns results in list order, adverts first.
                val list = coroutineScope {
                    listOf(
                        async { services.createService(SystemApi::class.java).getAdvertList("awt.adverts.article") },
                        async { services.createService(MediaApi::class.java).getArticleList(page = 10) }
                    ).awaitAll()
                }

                val list2 = ArrayList<FeedItem>()

                //广告
                val entity = list[0] as Entity<List<Advert>>
                // A failed advert response fails the whole load even when articles succeeded,
                // while a successful but empty advert list just omits the banner row.
                if (entity.isSuccessful()){
                    if (!entity.data.isNullOrEmpty()){
                        list2.add(AdvertsItem(entity.data!!))
                    }
                }else throw ApiException(entity)


                val entity2 = list[1] as Entity<List<Article>>
                if (entity2.isSuccessful()){
                    if (!entity2.data.isNullOrEmpty()){
                        // Only assort 1 and 2 become rows, as detail and plain article items;
                        // other kinds are dropped.
                        list2.addAll(entity2.data!!.filter { it.assort == 1 || it.assort == 2 }.map {
                            return@map when(it.assort){
                                1 -> ArticleDetailItem(it)
                                2 -> ArticleItem(it)
                                else -> throw IllegalArgumentException("未知类型")
                            }
                        })
                        // The size check uses the unfiltered page, so 10 fetched articles with 3
                        // dropped by assort still append LoadingItem, while fewer than 10 append
                        // EmptyItem; an empty page adds no trailer.
                        list2.add(if (entity2.data!!.size >= 10) LoadingItem else EmptyItem)
                    }
                }else throw ApiException(entity2)
                list2
            }
            // 刷新失败时保留原有数据
            if (isRefresh
                && result.isFailure
                && news.value != null
                && news.value!!.isFailure.not()
            ) {
                // Reassigning the old success value re-emits it to observers while handleError
                // reports the failure; initial loads and refreshes without an earlier success
                // publish the failure itself.
                newsData.value = news.value
                handleError(result)
            }else newsData.value = result

        }
    }

    fun fetchNextPageIfNeeded(){
        // Skips the call while a page job is running, and pages only from a successful current
        // list.
        if (fetchJob == null || !fetchJob!!.isActive){
            val current = newsData.value
            if (current != null && current.isSuccess){
                fetchJob = viewModelScope.launch {
                    // 加载下一页文章并追加到已有列表
                    val items = current.getOrNull().orEmpty()
                    val result: Result<List<FeedItem>?> = runCatching {
                        // The cursor is the id of the last article row in the list; adverts and
                        // trailers are skipped, and with no article rows afterId is null.
                        val entity = services.createService(MediaApi::class.java).getArticleList(
                            afterId = items.mapNotNull { (it as? ArticleDetailItem)?.article ?: (it as? ArticleItem)?.article }.lastOrNull()?.id,
                            page = 10
                        )
                        if (!entity.isSuccessful()) throw ApiException(entity)
                        val data = entity.data.orEmpty()
                        // The old LoadingItem trailer is removed before appending, so only the new
                        // trailer ends the list.
                        items.filter { it != LoadingItem } + data.filter { it.assort == 1 || it.assort == 2 }.map {
                            when(it.assort){
                                1 -> ArticleDetailItem(it)
                                2 -> ArticleItem(it)
                                else -> throw IllegalArgumentException("未知类型")
                            }
                        } + (if (data.size >= 10) LoadingItem else EmptyItem)
                    }
                    // A failed page leaves the current list untouched and only reports the error;
                    // the job then ends, so a later scroll can retry.
                    if (result.isSuccess) newsData.value = result else handleError(result)
                }
            }
        }
    }
}
