/*
 * Reloads an event's details at a fixed interval and writes each successful result to the view
 * model's eventInfoData. A flow waits refreshTime seconds, fetches through EventApi and emits. It
 * then waits again for as long as the view model's initialized flag is true. The collector runs in
 * a coroutine launched on the given scope.
 */
package app.event.info

import app.network.signing.ApiException
import app.remote.api.EventApi
import app.remote.api.*
import com.veldador.kirin.service.model.Entity
import com.veldador.kirin.service.model.EventInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber

class EventInfoRefresher(
    private val viewModel: EventInfoViewModel,
    private val eventInfo: EventInfo
) {


    /** Polls until the view model is cleared (or a refresh fails); the caller's job ends with it. */
    suspend fun run() = coroutineScope { start(this) }

    /**
     * launch returns at once, so polling runs as long as the given scope does or until the loop
     * stops.
     */
    fun start(coroutineScope: CoroutineScope) {
        coroutineScope.launch{
            flow<Entity<EventInfo>> {

                // refreshTime is in seconds, so a value of 30 gives a 30000 ms delay. The first
                // fetch happens only after one full interval.
                delay(eventInfo.refreshTime*1000L)
                // The flag is checked before each fetch, so clearing it ends the loop after the
                // current delay.
                while (viewModel.initialized.get()) {
                    Timber.d("refresh: ${eventInfo.refreshTime} seconds")

                    val eventApi = viewModel.repository.createService(EventApi::class.java)
                    val entity = eventApi.getEventInfo(eventInfo.id)



                    if (!entity.isSuccessful()) {
                        // Throwing ends the flow, so one failed refresh stops polling for good.
                        // The catch below then discards the error.
                        throw ApiException(entity)
                    } else {
                        emit(entity)
                    }
                    delay(eventInfo.refreshTime*1000L)
                }

            }.catch () {
                //不断重新刷新就先不提示错误

            }.collect { entity ->
                viewModel.eventInfoData.value = entity.data!!
            }
        }
    }
}
