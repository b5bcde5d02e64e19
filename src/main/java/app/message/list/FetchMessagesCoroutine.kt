/*
 * Fetches messages of the given type from MessageApi and posts the wrapped outcome to
 * mutableMessages. A failed response is thrown as ApiException inside runCatching, so it is posted
 * rather than thrown.
 */
package app.message.list

import app.network.signing.ApiException
import app.remote.api.MessageApi
import app.remote.api.*
import com.veldador.kirin.service.model.Message

suspend fun MessageListViewModel.fetchMessagesCoroutine(type: Int) {
    val result = runCatching {
        val entity = serviceLocator.get(MessageApi::class.java).getMessageList(type)
        if (!entity.isSuccessful) {
            throw ApiException(entity)
        }
        entity.data
    }
    @Suppress("UNCHECKED_CAST")
    mutableMessages.postValue(x.f.of(result) as x.f<List<Message>>)
}
