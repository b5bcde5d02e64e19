/*
 * Fetches fund info by running FundInfoFlow's single request through FundInfoRetryPolicy's retry
 * check, then writes the entity's data into appModel.mutableFundInfo.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import com.veldador.kirin.service.model.FundInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.retryWhen

class FetchFundInfo(
    private val appModel: AppModel,
    private val retryDelay: Long
) {
    private val retryPolicy = FundInfoRetryPolicy(retryDelay)
    private val errorHandler = FetchFundInfoErrorHandler()

    suspend fun run() {
        // retryWhen comes before catch, so the error handler only sees failures that the retry
        // policy declined to retry.
        FundInfoFlow(appModel)
            .create()
            .retryWhen { e, attempt -> retryPolicy.shouldRetry(e, attempt) }
            .catch { e -> errorHandler.handle(e) }
            .collect { entity -> (appModel.mutableFundInfo as MutableLiveData<FundInfo?>).value = entity.data }
    }
}
