/*
 * Loads the event navigation from SystemApi and publishes it, wrapped in a Result, through a
 * saved-state LiveData under the key "navigation". fetchNav does the request in a coroutine in
 * viewModelScope and stores the result when it completes.
 */
package app.tabs

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.veldador.kirin.service.model.Navigation

import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.SystemApi
import app.remote.api.*

import kotlinx.coroutines.launch

class EventViewModel(application: Application, private val handle: SavedStateHandle) :
    AndroidViewModel(application) {
    private val services = NetworkHolder.getInstance(application)

    val navigation: LiveData<Result<Navigation>> = handle.getLiveData("navigation")

    fun fetchNav(refresh: Boolean) {
        // On refresh, clearing first means observers get null until the new result is stored.
        if (refresh) handle["navigation"] = null

        viewModelScope.launch {
            // A response that is not successful becomes a failed Result through ApiException, so
            // the coroutine does not throw.
            val value = runCatching {
                val value = services.createService(SystemApi::class.java).getNavigation("awt.nav.event.assort")
                if (value.isSuccessful) value.data
                else throw ApiException(value)
            }

            handle["navigation"] = value
        }
    }
}
