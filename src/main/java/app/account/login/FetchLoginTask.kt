/*
 * Calls the user API's account/password login and posts the Result, wrapped in an Event, to the
 * view model's mutableSendCode.
 */
package app.account.login

import app.network.signing.ApiException
import app.remote.api.UserApi
import livedata.event.Event2 as Event
import app.remote.api.*

class FetchLoginTask(
    private val viewModel: LoginViewModel,
    private val account: String,
    private val password: String
) {

    suspend operator fun invoke() {
        val result = runCatching {
            val response = viewModel.apiFactory.create(UserApi::class.java).login(account,password)
            // Thrown inside runCatching, so the error is captured and posted rather than
            // propagated.
            if (!response.isSuccessful) throw ApiException(response)
            response
        }
        viewModel.mutableSendCode.postValue(Event(result))
    }
}
