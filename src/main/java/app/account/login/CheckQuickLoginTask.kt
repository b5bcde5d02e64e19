package app.account.login

import app.network.signing.ApiException
import app.remote.api.UserApi
import livedata.event.Event

class CheckQuickLoginTask(
    private val viewModel: QuickLoginViewModel,
    private val phone: String,
    private val code: String,
    private val token: String
) {

    suspend operator fun invoke() {
        val result = runCatching {
            val response = viewModel.apiFactory.create(UserApi::class.java).checkQuickLogin(phone,code,token)
            if (!response.isSuccessful) throw ApiException(response)
            response
        }
        // Both outcomes post to mutableSendCode, not mutableRegister; postValue may be called from
        // any thread.
        viewModel.mutableSendCode.postValue(Event(result))
    }
}
