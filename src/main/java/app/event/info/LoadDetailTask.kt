package app.event.info

import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** Loads the event's detail and the screen's tabs (FetchEventDataCoroutine), as Java launches it. */
class LoadDetailTask(private val viewModel: EventViewModel, private val matchId: String) : CoroutineBlock {
    constructor(viewModel: EventViewModel, matchId: String, continuation: Continuation<*>?) : this(viewModel, matchId)

    override suspend fun run() = FetchEventDataCoroutine(viewModel, matchId).run()
}
