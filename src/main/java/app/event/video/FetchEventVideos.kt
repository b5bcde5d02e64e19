package app.event.video

import app.network.signing.ApiException
import app.remote.api.EventApi
import app.remote.api.*

suspend fun EventVideoViewModel.fetchData(eventId: String) {
    // Failures and unsuccessful responses are stored as a failed Result; null data passes through.
    mutableVideos.value = runCatching {
        val response = serviceLocator.get(EventApi::class.java).getVideoList(eventId)
        if (response.isSuccessful) {
            response.data
        } else {
            throw ApiException(response)
        }
    }
}

/** The event video list's view model, under the name fetchData extends. */
typealias EventVideoViewModel = VideoViewModel

/** Its service holder, under the name fetchData reads. */
val VideoViewModel.serviceLocator get() = repository

/** Loads the match's videos (fetchData), as Java launches it. */
class FetchVideosCoroutine(private val viewModel: VideoViewModel, private val matchId: String) :
    ui.base.CoroutineBlock {
    constructor(viewModel: VideoViewModel, matchId: String, continuation: kotlin.coroutines.Continuation<*>?) :
        this(viewModel, matchId)

    override suspend fun run() = viewModel.fetchData(matchId)
}
