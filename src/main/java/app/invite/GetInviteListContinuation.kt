/*
 * Suspending fetch of one invite list page, ten entries per page, whose data goes to j only on
 * success.
 */
package app.invite

import app.remote.api.*
import app.network.signing.ApiException
import app.remote.api.InviteApi
import com.veldador.kirin.service.model.InviteList

internal suspend fun InviteViewModel.getInviteList(page: Int) {
    val result = runCatching {
        apiClient.create(InviteApi::class.java).getInviteList(page, 10)
    }.mapCatching { entity ->
        if (!entity.isSuccessful()) throw ApiException(entity)
        entity.data as InviteList?
    }
    // Errors and null data are dropped silently.
    result.getOrNull()?.let { inviteListData.j(it) }
}
