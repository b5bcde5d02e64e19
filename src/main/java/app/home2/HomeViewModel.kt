/*
 * Fetches the home navigation from the system API and stores it as a Result in the saved state, so
 * observers of the `navigation` LiveData receive both successes and failures. `load` and
 * `fetchNav` take the same path. On reload the stored value is first set to null. Then a coroutine
 * in viewModelScope makes the request and stores its outcome.
 */
package app.home2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.SystemApi
import app.remote.api.*
import com.veldador.kirin.service.model.Navigation
import kotlinx.coroutines.launch

class HomeViewModel(
    application: Application,
    val savedState: SavedStateHandle,
) : AndroidViewModel(application) {
    private val serviceLocator: NetworkHolder = NetworkHolder.getInstance(application)
    val navigation: LiveData<Result<Navigation?>> = savedState.getLiveData("navigation")

    /** The retry's name for fetchNav. */
    fun load(reload: Boolean) = fetchNav(reload)

    fun fetchNav(reload: Boolean) {
        // 1. Clear the cached navigation on reload
        if (reload) savedState.set("navigation", null)
        // 2. Task dispatch
        viewModelScope.launch {
            // 2.1 Network request
            val result = runCatching {
                val api = serviceLocator.createService(SystemApi::class.java)
                val entity = api.getNavigation("awt.nav.home")
                // An unsuccessful response is thrown so that runCatching stores it as a failure,
                // not as data.
                if (!entity.isSuccessful()) throw ApiException(entity)
                entity.data
            }
            // 2.2 Data feed
            savedState.set("navigation", result)
        }
    }
}
