/*
 * Calls EventApi.bookAppointment with the match and other ids, turns an unsuccessful response into
 * an ApiException, and posts the success or failure to the view model's entityData once per run.
 */
package app.event.info

import app.network.signing.ApiException
import app.remote.api.EventApi
import app.remote.api.*
import x.toF
import livedata.event.Event2

class AppointMatchCoroutine(
    private val viewModel: EventInfoViewModel,
    private val matchId: String,
    private val otherId: String
){
    suspend fun run() {
        // Errors from creating the service or from the call become a failure result, so they are
        // posted to entityData instead of reaching the caller.
        val result = kotlin.runCatching {
            val eventApi = viewModel.repository.createService(EventApi::class.java)
            val entity = eventApi.bookAppointment(matchId, otherId)

            if (!entity.isSuccessful()) {
                throw ApiException(entity)
            } else {
                entity
            }
        }
        viewModel.entityData.value = Event2(result.toF())
    }
}
