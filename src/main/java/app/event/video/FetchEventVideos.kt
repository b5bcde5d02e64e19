package app.event.video

import app.network.signing.ApiException
import app.remote.api.EventApi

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
