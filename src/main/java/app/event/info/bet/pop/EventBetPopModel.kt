/*
 * Places a bet through EventApi and exposes the outcome, wrapped in Event2, on result. Each
 * fetchBetEvent call runs on viewModelScope, so pending calls are cancelled when the view model is
 * cleared.
 */
package app.event.info.bet.pop

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.EventApi
import app.remote.api.*
import com.veldador.kirin.service.model.Entity
import kotlinx.coroutines.launch
import livedata.event.Event2

open class EventBetPopModel(application: Application) : AndroidViewModel(application) {
    private val services = NetworkHolder.companion.getInstance(application)

    private val _result = v.n.r_2<Event2<Result<Entity<*>>>>()
    /**
     * Java callers read this field directly. It refers to the same object as _result, so it sees
     * every posted value.
     */
    @JvmField val result: v.n.r_2<Event2<Result<Entity<*>>>> = _result

    fun fetchBetEvent(matchId: String, ruleId: String, amount: Long, optKey: String) {
        viewModelScope.launch {
            // An unsuccessful response becomes an ApiException failure, so observers see a success
            // only when isSuccessful returned true.
            val result = runCatching {

                val eventApi = services.createService(EventApi::class.java)
                val entity = eventApi.placeBet(matchId, ruleId, amount, optKey)

                if (!entity.isSuccessful()) {
                    throw ApiException(entity)
                } else {
                    entity
                }
            }
            // Each call posts exactly one value. Overlapping calls post in the order they
            // complete, not the order they started.
            _result.value = Event2(result)
        }
    }

}
