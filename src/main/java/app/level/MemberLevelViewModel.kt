/*
 * Loads the member level list from SystemApi on viewModelScope and exposes it through levels as a
 * plain Result, without an Event2 wrapper, so LiveData replays the latest value to each new
 * observer.
 */
package app.level

import com.veldador.kirin.service.model.MemberLevel
import app.remote.api.*
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.SystemApi
import kotlinx.coroutines.launch

class MemberLevelViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = NetworkHolder.getInstance(application)
    private val mutableLevels = MutableLiveData<Result<List<MemberLevel>>>()

    val levels: LiveData<Result<List<MemberLevel>>> = mutableLevels

    fun fetchLevels() {
        viewModelScope.launch {
            val levels = runCatching {
                val service = repository.createService(SystemApi::class.java)
                val response = service.getMemberLevels()
                if (response.isSuccessful) {
                    response.data
                } else {
                    // An unsuccessful response becomes an ApiException, which runCatching turns
                    // into a failed Result. On success only response.data is kept, not the whole
                    // response.
                    throw ApiException(response)
                }
            }

            mutableLevels.value = levels
        }
    }
}
