/*
 * Packages an appoint or cancel request as a CoroutineBlock; run passes the view model, type and
 * match id to AppointMatchCoroutine.
 */
package app.event.info

import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** Appoints ("1") or cancels ("2") the match (AppointMatchCoroutine), as Java launches it. */
class AppointTask(
    private val viewModel: EventViewModel,
    private val opType: String,
    private val matchId: String
) : CoroutineBlock {
    /**
     * The continuation is unused, so the block is the same either way.
     */
    constructor(viewModel: EventViewModel, opType: String, matchId: String, continuation: Continuation<*>?) :
        this(viewModel, opType, matchId)

    override suspend fun run() = AppointMatchCoroutine(viewModel, opType, matchId).run()
}
