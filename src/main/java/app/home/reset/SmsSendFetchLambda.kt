/*
 * Asks UserApi.sendSms to send an SMS to the phone and posts the outcome to smsSendResult.
 * runCatching captures failures, including the ApiException for a non-successful response.
 */
package app.home.reset

import app.network.signing.ApiException
import app.remote.api.UserApi
import app.remote.api.*
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

class SmsSendFetchLambda(private val viewModel: ResetPasswordViewModel, private val phone: String) : CoroutineBlock {

    suspend operator fun invoke() {
        val result = runCatching {
            val response = viewModel.serviceCreator.create(UserApi::class.java).sendSms(phone)
            if (!response.isSuccessful) throw ApiException(response)
            response
        }
        // Unlike the reset and update calls, this result goes out after asF() with no Event2
        // wrapper.
        viewModel.smsSendResult.postValue(result.asF())
    }


    constructor(viewModel: ResetPasswordViewModel, phone: String, continuation: Continuation<*>?) : this(viewModel, phone)

    override suspend fun run() = invoke()
}
