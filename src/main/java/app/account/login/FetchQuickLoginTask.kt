/*
 * Performs the quick login with phone, code, token and device id through the user API and posts
 * the Result, wrapped in an Event, to mutableRegister. As a CoroutineBlock, its run delegates to
 * invoke.
 */
package app.account.login

import app.network.signing.ApiException
import app.remote.api.UserApi
import livedata.event.Event2 as Event
import app.remote.api.*
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

class FetchQuickLoginTask(
    private val viewModel: QuickLoginViewModel,
    private val phone: String,
    private val code: String,
    private val token: String,
    private val deviceId: String
) : CoroutineBlock {

    suspend operator fun invoke() {
        val result = runCatching {
            val response = viewModel.apiFactory.create(UserApi::class.java).quickLogin(phone,code,token,deviceId)
            if (!response.isSuccessful) throw ApiException(response)
            response
        }
        // This posts to mutableRegister, while CheckQuickLoginTask posts to mutableSendCode on the
        // same view model, so their observers react to different steps.
        viewModel.mutableRegister.postValue(Event(result))
    }

    /**
     * The continuation is accepted but dropped.
     */
    constructor(
        viewModel: QuickLoginViewModel, phone: String, code: String, token: String, deviceId: String,
        continuation: Continuation<*>?
    ) : this(viewModel, phone, code, token, deviceId)

    override suspend fun run() = invoke()
}
