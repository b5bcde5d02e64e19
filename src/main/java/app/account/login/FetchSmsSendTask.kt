/*
 * Requests an SMS code for a phone number through the user API and reports the outcome to the user
 * instead of posting it to LiveData. Success shows a toast, and failure goes to
 * ResultUtils.showError with the view model.
 */
package app.account.login

import android.app.Application
import app.network.signing.ApiException
import app.remote.api.UserApi
import app.util.ResultUtils
import app.remote.api.*
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

class FetchSmsSendTask(
    private val viewModel: QuickLoginViewModel,
    private val phone: String
) : CoroutineBlock {

    suspend operator fun invoke() {
        val result = runCatching {
            val response = viewModel.apiFactory.create(UserApi::class.java).sendSms(phone)
            if (!response.isSuccessful) throw ApiException(response)
            response
        }

        if (result.isSuccess) {
            // The server's msg is shown when present; a null msg falls back to the fixed literal.
            ResultUtils.showToast(viewModel.getApplication<Application>(), result.getOrThrow().msg ?: "验证码发送成功")
        } else {
            // This covers both exceptions and non-successful responses turned into ApiException.
            ResultUtils.showError(viewModel, result)
        }
    }

    constructor(viewModel: QuickLoginViewModel, phone: String, continuation: Continuation<*>?) : this(viewModel, phone)

    override suspend fun run() = invoke()
}
