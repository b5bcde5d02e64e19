package app.message.list

import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** The list fetch for one assort, as the Java screens launch it. */
class FetchMessagesBlock(private val viewModel: MessageListViewModel, private val assort: Int) : CoroutineBlock {
    constructor(viewModel: MessageListViewModel, assort: Int, continuation: Continuation<*>?) : this(viewModel, assort)

    override suspend fun run() = viewModel.fetchMessagesCoroutine(assort)
}
