/*
 * Fetches one order through EventApi and turns thrown errors and an unsuccessful Entity alike into
 * a failed Result for the view model.
 */
package app.order.detail

import app.network.signing.ApiException
import app.remote.api.*
import com.veldador.kirin.service.model.BettingOrderInfo
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** Loads one order's details into the view model's result, as the retry launches it. */
class FetchOrderInfoJob(private val viewModel: OrderViewModel, private val id: String) : CoroutineBlock {
    /**
     * The continuation argument is accepted and dropped.
     */
    constructor(viewModel: OrderViewModel, id: String, continuation: Continuation<*>?) : this(viewModel, id)

    override suspend fun run() {
        val result = runCatching {
            val entity = viewModel.repository.createService(EventApi::class.java).getBettingOrderInfo(id)
            // A server answer that is not a success becomes an ApiException, so it takes the same
            // failure path as a network error.
            if (!entity.isSuccessful) throw ApiException(entity)
            entity.data
        }
        @Suppress("UNCHECKED_CAST")
        viewModel.mutableResult.j(x.f.of(result) as x.f<BettingOrderInfo>)
    }
}
