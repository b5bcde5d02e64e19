/*
 * Loads a row's game list from EventApi and stores the data in the view model's mutableGames,
 * retrying failed calls.
 */
package app.tabs.games

import app.network.signing.ApiException
import app.remote.api.EventApi
import app.remote.api.*
import com.veldador.kirin.service.model.Navigation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen

class FetchGamesCoroutine(
    private val viewModel: EventAssortViewModel,
    private val row: Navigation.Item,
) {
    /**
     * retryWhen retries while attempt is 0, 1 or 2, so at most four calls are made; after that the
     * error reaches catch and mutableGames keeps its old value.
     */
    suspend operator fun invoke() = flow {
        val api = viewModel.services.createService(EventApi::class.java)
        val entity = api.getGameList(row.key)
        if (entity.isSuccessful) {
            emit(entity)
        } else {
            throw ApiException(entity)
        }
    }.retryWhen { _, attempt ->
        attempt < 3
    }.catch {
        // Errors left after the retries are ignored
    }.collect { entity ->
        viewModel.mutableGames.value = entity.data
    }
}
