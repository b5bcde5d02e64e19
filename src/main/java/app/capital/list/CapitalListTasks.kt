package app.capital.list

import androidx.lifecycle.MutableLiveData
import app.capital.adapter.ListItem
import app.network.signing.NetworkHolder
import app.util.ResultUtils
import com.veldador.kirin.service.model.FundInfo
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** The list's view model under the name the Kotlin tasks use. */
typealias CapitalListViewModel = FundListViewModel

val FundListViewModel.serviceLocator: NetworkHolder get() = repository

/** The list results as the tasks post them; the Java side reads them in the x.f form. */
val FundListViewModel.mutableCapitals: ResultPoster get() = ResultPoster(mutableResult)

class ResultPoster(private val data: MutableLiveData<*>) {
    @Suppress("UNCHECKED_CAST")
    fun postValue(value: Result<*>) = (data as MutableLiveData<Any?>).postValue(x.f.of(value))
}

fun FundListViewModel.handleFailure(result: Result<*>) = ResultUtils.showError(this, result)

/** The first page of fund type [type], headed by [fundInfo]. */
class FetchCapitalListCoroutine(private val vm: FundListViewModel, private val type: Int, private val fundInfo: FundInfo?) : CoroutineBlock {
    constructor(vm: FundListViewModel, type: Int, fundInfo: FundInfo?, continuation: Continuation<*>?) : this(vm, type, fundInfo)

    override suspend fun run() = vm.fetchCapitalListCoroutine(type, fundInfo)
}

/** The page after [current], the list shown so far. */
class LoadMoreCoroutine(private val vm: FundListViewModel, private val current: x.f<*>, private val type: Int) : CoroutineBlock {
    constructor(vm: FundListViewModel, current: x.f<*>, type: Int, continuation: Continuation<*>?) : this(vm, current, type)

    @Suppress("UNCHECKED_CAST")
    override suspend fun run() {
        val value = current.a_4
        val previous = if (value is x.f.a) Result.failure(value.exception) else Result.success(value as List<ListItem>)
        vm.fetchNextPageCoroutine(previous, type)
    }
}
