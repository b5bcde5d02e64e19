/*
 * Builds a cold flow: each collection makes one fund-info request, emitting a successful entity or
 * throwing ApiException.
 */
package app.home

import app.remote.api.*
import app.network.signing.ApiException
import app.remote.api.WalletApi
import kotlinx.coroutines.flow.flow

class FundInfoFlow(private val appModel: AppModel) {
    fun create() = flow {
        val entity = appModel.services.get(WalletApi::class.java).getFundInfo()
        if (entity.isSuccessful) emit(entity)
        else throw ApiException(entity)
    }
}
