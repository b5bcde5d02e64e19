/*
 * Loads an event's info and a navigation config in parallel, publishes both to the view model, and
 * may start a refresher. ParallelFetchCoroutine returns results in request order, which run relies
 * on when casting by index. Any failure, including a null data payload, becomes a failed
 * resultData value.
 */
package app.event.info

import app.network.signing.ApiException
import app.remote.api.EventApi
import app.remote.api.SystemApi
import app.remote.api.*
import app.util.launch
import x.toF
import com.veldador.kirin.service.model.Entity
import com.veldador.kirin.service.model.EventInfo
import com.veldador.kirin.service.model.Navigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class FetchEventDataCoroutine(
    private val viewModel: EventViewModel,
    private val eventId: String,
) {
    suspend fun run() {
        runCatching {
            val newData = coroutineScope {
                val list = ParallelFetchCoroutine(viewModel, eventId).fetch(this)
                // Index 0 is the event info because fetch lists its deferred first; reordering
                // that list breaks these casts.
                val entity = list[0] as Entity<EventInfo>
                // throw is an expression of type Nothing, so ApiException is raised only when
                // isSuccessful is false; a successful entity with null data then fails at !! below
                // and is caught by runCatching the same way.
                entity.isSuccessful || throw ApiException(entity)
                val info = entity.data!!

                val entity2 = list[1] as Entity<Navigation>
                entity2.isSuccessful || throw ApiException(entity2)
                val config = entity2.data!!

                Pair(info, config)
            }
            newData
        }.onSuccess { (info, config) ->
            viewModel.resultData.value = Result.success(null).toF()
            viewModel.eventInfoData.value = info
            viewModel.navigationData.value = config

            // A refreshTime of 0 starts no refresher; otherwise the launched job is kept in
            // refreshJob so the view model holds a handle to it.
            if (info.refreshTime != 0L) {
                viewModel.refreshJob = viewModel.launch {
                EventInfoRefresher(viewModel, info).run()
            }
            }
        }.onFailure {
            viewModel.resultData.value = Result.failure<Nothing?>(it).toF()
        }
    }

    class ParallelFetchCoroutine(
        private val viewModel: EventViewModel,
        private val eventId: String,
    ) {
        suspend fun fetch(scope: CoroutineScope): List<Entity<*>> {
            val eventInfoDeferred =
                scope.async {
                    viewModel.repository.get(EventApi::class.java).getEventInfo(eventId)
                }
            val navigationDeferred =
                scope.async {
                    viewModel.repository.get(SystemApi::class.java)
                        .getNavigation("awt.nav.event.detail")
                }
            return listOf(eventInfoDeferred, navigationDeferred).awaitAll()
        }
    }
}
