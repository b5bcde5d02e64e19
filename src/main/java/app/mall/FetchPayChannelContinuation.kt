/*
 * Loads the pay channels for one pay mode and posts the full Result to j. Failures are posted too,
 * including an unsuccessful entity wrapped as ApiException.
 */
package app.mall

import app.remote.api.*
import app.network.signing.ApiException
import app.remote.api.WalletApi

internal suspend fun MallViewModel.fetchPayChannel(payModeId: Int) {
    payChannelLiveData.j(
        runCatching { apiClient.create(WalletApi::class.java).getPayChannelList(payModeId) }
            .mapCatching { entity ->
                if (!entity.isSuccessful()) throw ApiException(entity)
                entity
            }
    )
}
