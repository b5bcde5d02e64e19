package app.account.login

import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** Signs in with phone and password (LoginClickListener); the result goes to sendCode. */
class PasswordLoginLambda(
    private val viewModel: SmsCodeViewModel,
    private val account: String,
    private val password: String
) : CoroutineBlock {

    constructor(viewModel: SmsCodeViewModel, account: String, password: String, continuation: Continuation<*>?) :
        this(viewModel, account, password)

    override suspend fun run() = FetchLoginTask(viewModel, account, password)()
}
