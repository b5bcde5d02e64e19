/*
 * Loads a category's videos ten at a time and publishes the whole list as a Result through
 * categoriesLiveData. fetchData loads the first page and replaces the list. fetchNextPage appends
 * the page that follows the last loaded video. Each page ends with a footer: LoadingItem when a
 * full page came back, EmptyItem otherwise. fetchJob tracks only the paging request, so at most
 * one page load runs at a time, and a first load can cancel it.
 */
package app.feed.state.primary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.feed.item.EmptyItem
import app.feed.item.FeedItem
import app.feed.item.LoadingItem
import app.feed.item.VideoItem
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.MediaApi
import com.veldador.kirin.service.model.Category
import com.veldador.kirin.service.model.Video
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.showFailure as showError
import app.remote.api.*

class VideoListViewModel(application: Application) : AndroidViewModel(application) {
    private var fetchJob: Job? = null
    private val service = NetworkHolder.getInstance(application)
    private val _categoriesData = MutableLiveData<Result<List<FeedItem>>>()
    val categoriesLiveData: LiveData<Result<List<FeedItem>>> = _categoriesData


    /** Java's retry: loads the category's videos again. */
    fun load(category: Category, refresh: Boolean) = fetchData(category, refresh)

    fun fetchData(category: Category, refresh: Boolean) {
        viewModelScope.launch {
            // A running page load is cancelled so its page is not appended to the list this load
            // replaces.
            if (fetchJob?.isActive == true) {
                fetchJob?.cancel()
                fetchJob = null
            }
            val result = runCatching {
                val entity = service.createService(MediaApi::class.java)
                    .getVideoList(category.id, size = 10)
                if (!entity.isSuccessful()) throw ApiException(entity)
                val data = ArrayList<FeedItem>()
                // For example, 10 videos give ten VideoItems plus LoadingItem, 4 videos give four
                // plus EmptyItem, and null or empty data gives an empty list with no footer.
                entity.data?.takeIf {
                    it.isNotEmpty()
                }?.let { videos: List<Video> ->
                    data.addAll(videos.map {
                        VideoItem(it)
                    })
                    data.add(if (videos.size >= 10) LoadingItem else EmptyItem)
                }
                data
            }

            // A failed refresh keeps the loaded list and only reports the error
            if (refresh && result.isFailure && _categoriesData.value?.isSuccess == true) {
                // Setting the same value again makes observers receive the unchanged list once
                // more.
                _categoriesData.value = _categoriesData.value
                showError(result)
                return@launch
            }

            _categoriesData.value = result
        }
    }

    fun fetchNextPage(category: Category) {
        val job = fetchJob
        // Nothing happens while a page load is running or when no successful list exists yet.
        if (job == null || !job.isActive) {
            val current = _categoriesData.value
            if (current != null && current.isSuccess) {
                fetchJob = viewModelScope.launch {
                    val list = current.getOrNull()!!
                    // The next page starts after the last loaded video
                    val lastItem = list.lastOrNull { it is VideoItem } as VideoItem?
                    val result = runCatching {
                        val entity = service.createService(MediaApi::class.java)
                            .getVideoList(category.id, lastId = lastItem?.video?.id, size = 10)
                        if (!entity.isSuccessful()) throw ApiException(entity)
                        val data = ArrayList<FeedItem>()
                        // Unlike the first page, an empty page still adds EmptyItem, so the list
                        // ends there.
                        entity.data?.let { videos: List<Video> ->
                            data.addAll(videos.map {
                                VideoItem(it)
                            })
                            data.add(if (videos.size >= 10) LoadingItem else EmptyItem)
                        }
                        data
                    }

                    if (result.isSuccess) {
                        val items = ArrayList<FeedItem>()
                        items.addAll(list)
                        // The old footer is dropped so only the new page's footer remains:
                        // [v1..v10, LoadingItem] plus [v11..v14, EmptyItem] gives [v1..v14,
                        // EmptyItem].
                        items.removeAll(FooterCellPredicate)
                        items.addAll(result.getOrNull()!!)
                        _categoriesData.value = Result.success(items)
                    } else {
                        // On failure the list, footer included, is left as it was.
                        showError(result)
                    }
                }
            }
        }
    }

}
