package app.home

import app.remote.api.*
import app.network.signing.ApiException
import app.remote.api.SystemApi

class RequestConfig(private val appModel: AppModel) {
    suspend fun run() {
        val configs = runCatching {
            val entity = appModel.services.get(SystemApi::class.java).getConfig()
            if (entity.isSuccessful) entity.data
            else throw ApiException(entity)
        }.getOrNull()
        // This is set on every run, so a failed request replaces earlier configs with null.
        appModel.mutableConfigs.value = configs
    }
}
