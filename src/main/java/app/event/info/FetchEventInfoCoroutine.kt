/*
 * Refetches only the event info and stores it in eventInfoData when the request succeeds with
 * data. Failures and null data leave eventInfoData unchanged, and the Result from runCatching is
 * discarded, so nothing is reported.
 */
package app.event.info

import app.network.signing.ApiException
import app.remote.api.EventApi
import app.remote.api.*

class FetchEventInfoCoroutine(
    private val viewModel: EventViewModel,
    private val eventId: String,
) {
    suspend fun run() {
        runCatching {
            val entity = viewModel.repository
                .get(EventApi::class.java)
                .getEventInfo(eventId)
            entity.isSuccessful || throw ApiException(entity)
            entity.data
        }.onSuccess { eventInfo ->
            eventInfo ?: return@onSuccess
            viewModel.eventInfoData.value = eventInfo
        }
    }
}
