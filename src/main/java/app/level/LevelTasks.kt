/*
 * Packages a view model call as a CoroutineBlock whose run suspends until the call returns.
 */
package app.level

import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** Loads the member levels (MemberLevelViewModel.fetchLevels). */
class FetchLevelsCoroutine(private val vm: MemberLevelViewModel) : CoroutineBlock {
    /**
     * The continuation argument is ignored; this builds the same block as the one-argument
     * constructor.
     */
    constructor(vm: MemberLevelViewModel, continuation: Continuation<*>?) : this(vm)

    override suspend fun run() = vm.fetchLevels()
}
