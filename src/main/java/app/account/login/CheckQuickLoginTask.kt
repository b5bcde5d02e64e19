/*
 * Checks a phone quick-login code and token with the user API and posts the outcome to the view
 * model's mutableSendCode as an Event wrapping a Result. It implements CoroutineBlock by having
 * run delegate to invoke.
 */
package app.account.login

import app.network.signing.ApiException
import app.remote.api.UserApi
import livedata.event.Event2 as Event
import app.remote.api.*
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

class CheckQuickLoginTask(
    private val viewModel: QuickLoginViewModel,
    private val phone: String,
    private val code: String,
    private val token: String
) : CoroutineBlock {

    suspend operator fun invoke() {
        val result = runCatching {
            val response = viewModel.apiFactory.create(UserApi::class.java).checkQuickLogin(phone,code,token)
            // An unsuccessful response becomes an ApiException, so observers get it as a failed
            // Result instead of a success.
            if (!response.isSuccessful) throw ApiException(response)
            response
        }
        viewModel.mutableSendCode.postValue(Event(result))
    }

    /**
     * The continuation argument is ignored; this only forwards to the primary constructor.
     */
    constructor(viewModel: QuickLoginViewModel, phone: String, code: String, token: String, continuation: Continuation<*>?) :
        this(viewModel, phone, code, token)

    override suspend fun run() = invoke()
}
