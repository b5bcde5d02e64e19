package app.betting.order.item

import android.app.Application
import androidx.lifecycle.LiveData
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.EventApi
import app.remote.api.*
import com.veldador.kirin.service.model.BettingOrder
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import v.n.r_2
import app.util.notifyFailure

class BettingOrderListViewModel(application: Application) : BaseViewModel(application) {
    private var fetchJob: Job? = null

    private val repository = NetworkHolder.getInstance(application)

    private val mutableOrders = r_2<Result<List<BettingOrder>>>()
    val orders: LiveData<Result<List<BettingOrder>>> = mutableOrders

    fun fetchData(lastId: String, lotteryStatus: Int, isFirst: Boolean) {
        val p = fetchJob
        // Cancels the job held in fetchJob if it is still active before starting this request.
        if (p != null && p.isActive) {
            p.cancel()
            fetchJob = null
        }
        fetchJob = launch {

            val result = runCatching {
                // Status 5 requests the list with a null status filter; any other value is sent as
                // given. Each page asks for 10 orders after lastId.
                val entity = if (lotteryStatus == 5) {
                    repository.createService(EventApi::class.java)
                        .getBettingOrderList(null, lastId, 10)
                } else {
                    repository.createService(EventApi::class.java)
                        .getBettingOrderList(lotteryStatus, lastId, 10)
                }
                if (entity.isSuccessful.not()) throw ApiException(entity)
                val data = entity.data
                if (data.isNullOrEmpty().not()) {
                    entity.data
                } else {
                    entity.data
                }
            }

            if (!isActive) return@launch

            // A failed refresh keeps the orders already shown and only reports the error.
            if (isFirst && result.isFailure) {
                val v = mutableOrders.value
                // A previous success stays on screen. If nothing or a failure was shown, or a next
                // page failed, the new failure replaces it, and its retry goes on from the last row.
                if (v != null && v.isFailure.not() && lastId == "0") {
                    mutableOrders.value = v
                    notifyFailure(result)
                    return@launch
                }
            }
            mutableOrders.value = result
        }
    }
}
