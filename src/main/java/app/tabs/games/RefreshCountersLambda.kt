/*
 * Holds the arguments of one counter refresh and runs it as a CoroutineBlock.
 */
package app.tabs.games

import com.veldador.kirin.service.model.Game
import com.veldador.kirin.service.model.Navigation
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** A status page's refresh: reloads the counters into refreshCounters (FetchRefreshCountersCoroutine). */
class RefreshCountersLambda(
    private val viewModel: EventAssortViewModel,
    private val row: Navigation.Item,
    private val games: List<Game>?,
    private val isBet: Boolean,
) : CoroutineBlock {
    /**
     * The continuation is ignored.
     */
    constructor(
        viewModel: EventAssortViewModel,
        row: Navigation.Item,
        games: List<Game>?,
        isBet: Boolean,
        continuation: Continuation<*>?
    ) : this(viewModel, row, games, isBet)

    /**
     * A new FetchRefreshCountersCoroutine is built on every run and invoked at once, so no state
     * carries over between runs.
     */
    override suspend fun run() = FetchRefreshCountersCoroutine(viewModel, row, games, isBet)()
}
