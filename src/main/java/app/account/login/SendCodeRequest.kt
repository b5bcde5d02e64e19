package app.account.login

import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** Sends the sign-up SMS code once the form passed its check (SendCodeResultHandler). */
class SendCodeRequest(private val viewModel: RegisterViewModel, private val phone: String) : CoroutineBlock {

    constructor(viewModel: RegisterViewModel, phone: String, continuation: Continuation<*>?) : this(viewModel, phone)

    override suspend fun run() = FetchSmsSendTask(viewModel, phone)()
}
