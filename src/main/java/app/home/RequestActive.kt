package app.home

import app.remote.api.*
import app.network.signing.ApiException
import app.remote.api.UserApi

class RequestActive(private val appModel: AppModel) {
    suspend fun run() {
        // The result is discarded, so a failed activation, thrown or unsuccessful, goes unnoticed.
        runCatching {
            val entity = appModel.services.get(UserApi::class.java).activateUser()
            if (!entity.isSuccessful) throw ApiException(entity)
        }
    }
}
