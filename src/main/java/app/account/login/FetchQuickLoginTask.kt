package app.account.login

import app.network.signing.ApiException
import app.remote.api.UserApi
import livedata.event.Event

class FetchQuickLoginTask(
    private val viewModel: QuickLoginViewModel,
    private val phone: String,
    private val code: String,
    private val token: String,
    private val deviceId: String
) {

    suspend operator fun invoke() {
        val result = runCatching {
            val response = viewModel.apiFactory.create(UserApi::class.java).quickLogin(phone,code,token,deviceId)
            if (!response.isSuccessful) throw ApiException(response)
            response
        }
        // Success and failure both go to mutableRegister, so its observer must check which one the
        // Result holds.
        viewModel.mutableRegister.postValue(Event(result))
    }
}
