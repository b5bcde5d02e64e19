package app.invite

import app.network.signing.NetworkHolder
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** The repository under the name the invite tasks use. */
val InviteViewModel.apiClient: NetworkHolder get() = repository

/** Loads the invite records after record [lastId] (0: the first page). */
class GetInviteListContinuation(private val vm: InviteViewModel, private val lastId: Int) : CoroutineBlock {
    constructor(vm: InviteViewModel, lastId: Int, continuation: Continuation<*>?) : this(vm, lastId)

    override suspend fun run() = vm.getInviteList(lastId)
}
