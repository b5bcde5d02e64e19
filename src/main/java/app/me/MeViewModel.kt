/*
 * Builds the personal page's cell list from two navigation resources fetched in parallel and
 * stores the outcome in SavedStateHandle under the key cells, which cellsLiveData observes.
 * fetchData clears that entry on a forced refresh, waits for both responses, fails the whole
 * Result if either is unsuccessful, and otherwise adds one cell per navigation that has rows.
 */
package app.me

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.SystemApi
import app.remote.api.*
import app.messages.cells.Cell
import app.messages.cells.NavigationListCell
import app.messages.cells.QuickNavigationCell
import com.veldador.kirin.service.model.Entity
import com.veldador.kirin.service.model.Navigation
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MeViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    private val savedStateHandle = handle
    private val repository = NetworkHolder.getInstance(application)
    val cellsLiveData: LiveData<Result<List<Cell>>> = handle.getLiveData("cells")

    fun fetchData(forceRefresh: Boolean) {
        if (forceRefresh) {
            // Observers of cellsLiveData receive null here before the new Result is written.
            savedStateHandle["cells"] = null
        }
        viewModelScope.launch {
            val cells = runCatching {
                val responses = fetchNavigation()
                // The first unsuccessful response in list order supplies the ApiException, with
                // quick navigation checked before the general list.
                val errorResponse = responses.firstOrNull { it.isSuccessful.not() }
                if (errorResponse != null) {
                    throw ApiException(errorResponse)
                }

                val cells = mutableListOf<Cell>()

                // Indices 0 and 1 depend on the order in fetchNavigation. A navigation whose data
                // or rows are null or empty adds no cell. If quick rows are empty and general rows
                // are not, the list holds only a NavigationListCell. If both are empty, the Result
                // is a successful empty list.
                responses[0].data?.let {
                    if (it.rows?.isNotEmpty() == true) {
                        cells.add(QuickNavigationCell(it))
                    }
                }

                responses[1].data?.let {
                    if (it.rows?.isNotEmpty() == true) {
                        cells.add(NavigationListCell(it))
                    }
                }

                cells
            }

            savedStateHandle["cells"] = cells
        }
    }

    // Loads both navigation resources concurrently, in order: quick navigation, then the general list.
    private suspend fun fetchNavigation(): List<Entity<Navigation>> =
        coroutineScope {
            // Inside coroutineScope, if one request throws, awaitAll rethrows and the sibling
            // request is cancelled. runCatching in fetchData then records the failure.
            listOf(
                async { fetchQuickNav() },
                async { fetchNav() },
            ).awaitAll()
        }

    private suspend fun fetchQuickNav(): Entity<Navigation> {
        val service = repository.createService(SystemApi::class.java)
        return service.getNavigation("awt.nav.personal.quick.general")
    }

    private suspend fun fetchNav(): Entity<Navigation> {
        val service = repository.createService(SystemApi::class.java)
        return service.getNavigation("awt.nav.personal.general")
    }
}
