/*
 * Loads the goods list and posts the whole Result to j, so failures reach observers too, including
 * an unsuccessful entity turned into ApiException.
 */
package app.mall

import app.remote.api.*
import app.network.signing.ApiException
import app.remote.api.GoodsApi

internal suspend fun MallViewModel.fetchGoods() {
    goodsLiveData.j(
        runCatching { apiClient.create(GoodsApi::class.java).getGoodsList() }
            .mapCatching { entity ->
                if (!entity.isSuccessful()) throw ApiException(entity)
                entity
            }
    )
}
