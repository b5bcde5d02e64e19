/*
 * Fetches status counters for a row and optional game ids with a refresh flag, then stores success
 * or failure as a Result in mutableRefreshCounters.
 */
package app.tabs.games

import app.network.signing.ApiException
import app.remote.api.EventApi
import app.remote.api.*
import com.veldador.kirin.service.model.Game
import com.veldador.kirin.service.model.Navigation

class FetchRefreshCountersCoroutine(
    private val viewModel: EventAssortViewModel,
    private val row: Navigation.Item,
    private val games: List<Game>?,
    private val refresh: Boolean,
) {
    suspend operator fun invoke() {
        val result = runCatching {
            val api = viewModel.services.createService(EventApi::class.java)
            val ids = games?.map(Game::id)?.joinToString(separator = ",")
            // refresh is sent as 1 or 0; ids are null when games is null.
            val entity = api.getStatusCounter(row.key, ids, if (refresh) 1 else 0)
            if (!entity.isSuccessful) {
                throw ApiException(entity)
            }
            entity.data
        }
        // A failure is stored too, so observers of refreshCounters must check the Result before
        // using its data.
        viewModel.mutableRefreshCounters.value = result
    }
}
