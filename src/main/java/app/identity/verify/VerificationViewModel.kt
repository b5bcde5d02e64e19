/*
 * Runs two identity verification requests on viewModelScope and publishes each outcome, success or
 * failure, as a Result wrapped in Event2 through its own LiveData. Both calls follow the same
 * steps: build a UserApi service from the shared NetworkHolder instance, make the call, and turn
 * an unsuccessful response into an ApiException so that runCatching records it as a failed Result.
 */
package app.identity.verify

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import livedata.event.Event2
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.UserApi
import app.remote.api.*
import com.veldador.kirin.service.model.Entity
import com.veldador.kirin.service.model.VerifyInfo
import kotlinx.coroutines.launch

class VerificationViewModel(application: Application): AndroidViewModel(application) {
    private val repository = NetworkHolder.getInstance(application)

    /**
     * Receives the outcome of requestVerifyForAlive. The MutableLiveData stays private, so only
     * this class writes to it.
     */
    private val aliveMutable = MutableLiveData<Event2<Result<Entity<*>>>>()
    val alive: LiveData<Event2<Result<Entity<*>>>> = aliveMutable

    private val verifyInfoMutable = MutableLiveData<Event2<Result<Entity<VerifyInfo>>>>()
    val verifyInfo: LiveData<Event2<Result<Entity<VerifyInfo>>>> = verifyInfoMutable

    fun requestVerifyForAlive(name: String, number: String, nettoken: String) {
        viewModelScope.launch {
            val verifyInfo = runCatching {
                val identityApi = repository.createService(UserApi::class.java)
                val verifyInfo = identityApi.verifyIdentity(name, number, nettoken)
                if (verifyInfo.isSuccessful) {
                    verifyInfo
                } else {
                    // Throwing here, inside runCatching, yields a failed Result instead of ending
                    // the coroutine. Exceptions from createService or from the call itself are
                    // captured the same way.
                    throw ApiException(verifyInfo)
                }
            }

            aliveMutable.value = Event2(verifyInfo)
        }
    }

    fun fetchVerifyInfo() {
        viewModelScope.launch {
            val verifyInfo = runCatching {
                val identityApi = repository.createService(UserApi::class.java)
                val verifyInfo = identityApi.getVerifyInfo()
                if (verifyInfo.isSuccessful) {
                    verifyInfo
                } else {
                    throw ApiException(verifyInfo)
                }
            }

            verifyInfoMutable.value = Event2(verifyInfo)
        }
    }
}
