/*
 * Fetches the system config and stores it in appModel.mutableConfigs.
 */
package app.home

import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock
import app.remote.api.*
import app.network.signing.ApiException
import app.remote.api.SystemApi

class RequestConfig(private val appModel: AppModel) : CoroutineBlock {
    constructor(appModel: AppModel, continuation: Continuation<*>?) : this(appModel)

    override suspend fun run() {
        // Any failure, thrown or a failed status, yields null through getOrNull, and that null is
        // still written below, so a failed fetch overwrites earlier configs.
        val configs = runCatching {
            val entity = appModel.services.get(SystemApi::class.java).getConfig()
            if (entity.isSuccessful) entity.data
            else throw ApiException(entity)
        }.getOrNull()
        appModel.mutableConfigs.value = configs
    }
}
