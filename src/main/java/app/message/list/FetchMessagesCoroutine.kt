package app.message.list

import app.network.signing.ApiException
import app.remote.api.MessageApi

suspend fun MessageListViewModel.fetchMessagesCoroutine(type: Int) {
    val result = runCatching {
        val entity = serviceLocator.get(MessageApi::class.java).getMessageList(type)
        // A failed response is thrown here so runCatching posts it as a failure Result.
        if (!entity.isSuccessful) {
            throw ApiException(entity)
        }
        entity.data
    }
    mutableMessages.postValue(result)
}
