/*
 * Requests the latest message list and, on success, posts its data to appModel.mutableMessage
 * wrapped in Event2.
 */
package app.home

import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock
import app.remote.api.*
import app.network.signing.ApiException
import app.remote.api.MessageApi
import livedata.event.Event2

class FetchNoticeMessage(private val appModel: AppModel) : CoroutineBlock {
    constructor(appModel: AppModel, continuation: Continuation<*>?) : this(appModel)

    override suspend fun run() {
        // A thrown request error and a failed status turned into ApiException both end as a
        // failure result, so nothing is posted and mutableMessage keeps its value.
        runCatching {
            appModel.services.get(MessageApi::class.java).getLatestMessageList(1)
        }.mapCatching { entity ->
            if (entity.isSuccessful) entity.data
            else throw ApiException(entity)
        }.onSuccess { message ->
            appModel.mutableMessage.value = Event2(message)
        }
    }
}
