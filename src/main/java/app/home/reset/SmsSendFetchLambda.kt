package app.home.reset

import app.network.signing.ApiException
import app.remote.api.UserApi

class SmsSendFetchLambda(private val viewModel: ResetPasswordViewModel, private val phone: String) {

    suspend operator fun invoke() {
        val result = runCatching {
            val response = viewModel.serviceCreator.create(UserApi::class.java).sendSms(phone)
            // A non-2xx status throws, so smsSendResult receives a failed Result.
            if (!response.isSuccessful) throw ApiException(response)
            response
        }
        viewModel.smsSendResult.postValue(result)
    }

}
