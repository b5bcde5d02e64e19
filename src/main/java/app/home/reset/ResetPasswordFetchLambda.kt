/*
 * Asks UserApi.resetPassword to reset the password for a phone, verification code and new
 * password, then posts the outcome to actionResult. runCatching turns network errors and the
 * ApiException for a non-successful response into a failed result. That result is mapped with
 * asF() and wrapped in Event2.
 */
package app.home.reset

import app.network.signing.ApiException
import app.remote.api.UserApi
import app.remote.api.*
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock
import livedata.event.Event2

class ResetPasswordFetchLambda(private val viewModel: ResetPasswordViewModel, private val phone: String, private val code: String, private val newPassword: String) : CoroutineBlock {

    suspend operator fun invoke() {
        val result = runCatching { 
            val response = viewModel.serviceCreator.create(UserApi::class.java).resetPassword(phone, code, newPassword)
            if (!response.isSuccessful) throw ApiException(response)
            response
        }
        viewModel.actionResult.postValue(Event2(result.asF()))
    }


    constructor(
        viewModel: ResetPasswordViewModel, phone: String, code: String, newPassword: String, continuation: Continuation<*>?
    ) : this(viewModel, phone, code, newPassword)

    override suspend fun run() = invoke()
}
