/*
 * Sends phone and code to UserApi.updatePassword and posts the outcome to the
 * UpdatePasswordViewModel's resultSource. runCatching captures exceptions, including the
 * ApiException thrown when the response is not successful. The result is then passed through asF()
 * and wrapped in Event2.
 */
package app.home.reset

import app.network.signing.ApiException
import app.remote.api.UserApi
import app.remote.api.*
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock
import livedata.event.Event2

class UpdatePasswordFetchLambda(private val viewModel: UpdatePasswordViewModel, private val phone: String, private val code: String) : CoroutineBlock {

    suspend operator fun invoke() {
        val result = runCatching {
           val response = viewModel.serviceCreator.create(UserApi::class.java).updatePassword(phone, code)
            if (!response.isSuccessful) throw ApiException(response)
            response
        }
        viewModel.resultSource.postValue(Event2(result.asF()))
    }


    constructor(viewModel: UpdatePasswordViewModel, phone: String, code: String, continuation: Continuation<*>?) :
        this(viewModel, phone, code)

    override suspend fun run() = invoke()
}
