/*
 * Keeps a games tab's game list and its status counters as observable state. Each fetch runs as a
 * coroutine in viewModelScope, so the work is cancelled once the model is cleared. fetchGames
 * hands off to FetchGamesCoroutine, which fills mutableGames. fetchStatusCounters publishes a
 * Result to mutableStatusCounters, and mutableRefreshCounters is filled by
 * FetchRefreshCountersCoroutine.
 */
package app.tabs.games

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.api.EventApi
import app.remote.api.*
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import com.veldador.kirin.service.model.EventStatusCounter
import com.veldador.kirin.service.model.Game
import com.veldador.kirin.service.model.Navigation
import kotlinx.coroutines.launch

class EventAssortViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Shared with the fetch coroutines, which build their EventApi from it.
     */
    val services = NetworkHolder.getInstance(application)

    val mutableGames = MutableLiveData<List<Game>>()
    val games: LiveData<List<Game>> get() = mutableGames

    @JvmField val mutableStatusCounters = v.n.r_2<Result<List<EventStatusCounter>>>()
    val statusCounters: LiveData<Result<List<EventStatusCounter>>> get() = mutableStatusCounters

    val mutableRefreshCounters = MutableLiveData<Result<List<EventStatusCounter>>>()
    val refreshCounters: LiveData<Result<List<EventStatusCounter>>> get() = mutableRefreshCounters

    fun fetchStatusCounters(
        row: Navigation.Item,
        games: List<Game>?,
        refresh: Boolean,
    ) {
        viewModelScope.launch {
            val result = runCatching {
                val api = services.createService(EventApi::class.java)
                // Game ids become one comma list, so ids 7 and 9 give "7,9"; a null games list
                // sends null ids.
                val ids = games?.map(Game::id)?.joinToString(separator = ",")
                val entity = api.getStatusCounter(row.key, ids, if (refresh) 1 else 0)
                // Throwing here makes runCatching turn a non-successful entity into a failed
                // Result instead of publishing its data.
                if (!entity.isSuccessful) {
                    throw ApiException(entity)
                }
                entity.data
            }
            mutableStatusCounters.value = result
        }
    }

    /** The counters of the chosen games as the Java side reads a result (x.f), for TabContentObserver. */
    @JvmField
    val gamesResult: v.n.r_2<x.f<*>> = object : v.n.r_2<x.f<*>>() {
        // Wraps whatever mutableStatusCounters holds when d is called, so it follows the latest
        // fetch.
        override fun d(): x.f<*>? = x.f.of(mutableStatusCounters.value) as x.f<*>?
    }

    /** The games (or leagues) of row for the filter grid; see FetchGamesCoroutine. */
    fun fetchGames(row: Navigation.Item) {
        viewModelScope.launch { FetchGamesCoroutine(this@EventAssortViewModel, row)() }
    }
}
