/*
 * Asks the user API to activate the user; a failed status becomes ApiException, which runCatching
 * absorbs along with request errors, so run gives the caller no outcome.
 */
package app.home

import app.remote.api.*
import app.network.signing.ApiException
import app.remote.api.UserApi
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

class RequestActive(private val appModel: AppModel) : CoroutineBlock {
    constructor(appModel: AppModel, continuation: Continuation<*>?) : this(appModel)

    override suspend fun run() {
        runCatching {
            val entity = appModel.services.get(UserApi::class.java).activateUser()
            if (!entity.isSuccessful) throw ApiException(entity)
        }
    }
}
