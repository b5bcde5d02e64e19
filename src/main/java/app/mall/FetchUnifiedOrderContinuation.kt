/*
 * Creates a unified order from goods, pay type and address, tagged with the platform string
 * "android". The Result, success or failure, is posted to j.
 */
package app.mall

import app.remote.api.*
import app.network.signing.ApiException
import app.remote.api.WalletApi
import livedata.event.Event2

internal suspend fun MallViewModel.fetchUnifiedOrder(goodsId: Int, payType: Int, addrId: Int) {
    // Unlike the goods and channel fetches, the Result is wrapped in Event2 before posting.
    unifiedOrderLiveData.j(
        Event2(
            runCatching {
                apiClient.create(WalletApi::class.java).createUnifiedOrder(goodsId, payType, addrId, "android")
            }
                .mapCatching { entity ->
                    if (!entity.isSuccessful()) throw ApiException(entity)
                    entity
                }
        )
    )
}
