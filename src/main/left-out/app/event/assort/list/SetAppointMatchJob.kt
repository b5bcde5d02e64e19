/*
 * Books an appointment for an event entry and publishes the outcome as an Event2 on the view
 * model's eventActionMutable, whether it succeeded or failed. An unsuccessful response is thrown
 * as an ApiException, so runCatching records it as a failure.
 */
package app.event.assort.list

import app.network.signing.ApiException
import app.remote.api.EventApi
import livedata.event.Event2

class SetAppointMatchJob(
    private val viewModel: EventListViewModel,
    private val eventId: String,
    private val entryId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // 1. Network request
        val result = runCatching {
                val eventApi = viewModel.repository.createService(EventApi::class.java)
                val entity = eventApi.bookAppointment(eventId, entryId)
                if (!entity.isSuccessful()) throw ApiException(entity)
                entity
            }
            // 2. Data feed
        viewModel.eventActionMutable.value = Event2(result)
    }
}
