/*
 * Fetches invite info in a launched coroutine and passes it to j only when the request and its
 * success check both pass.
 */
package app.invite

import app.remote.api.*
import app.util.launch
import app.network.signing.ApiException
import app.remote.api.InviteApi
import com.veldador.kirin.service.model.InviteInfo
import kotlinx.coroutines.launch

internal fun InviteViewModel.getInviteInfo() {
    launch {
        val result = runCatching {
            apiClient.create(InviteApi::class.java).getInviteCode()
        }.mapCatching { entity ->
            if (!entity.isSuccessful()) throw ApiException(entity)
            entity.data as InviteInfo?
        }
        // Errors and null data are dropped here without notice.
        result.getOrNull()?.let { inviteInfoLiveData.j(it) }
    }
}
