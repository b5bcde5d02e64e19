package app.fenrevel

import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** The rewards centre's view model under the spelling its Kotlin task uses. */
typealias FenrevelViewModel = FenreVelViewModel

/** Loads the rewards centre's tiles (navigation "awt.nav.fenrevel"). */
class FetchNavigationBlock(private val vm: FenreVelViewModel) : CoroutineBlock {
    constructor(vm: FenreVelViewModel, continuation: Continuation<*>?) : this(vm)

    override suspend fun run() = vm.fetchFenrevelCoroutine()
}
