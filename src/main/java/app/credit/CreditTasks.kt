package app.credit

import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** The exchange view model under the name the Kotlin task uses. */
typealias CreditViewModel = FundInfoViewModel

/** Exchanges [amount] (in hundredths) for shop credit. */
class FetchCreditToFund(private val vm: FundInfoViewModel, private val amount: Long) : CoroutineBlock {
    constructor(vm: FundInfoViewModel, amount: Long, continuation: Continuation<*>?) : this(vm, amount)

    override suspend fun run() = vm.fetchCreditToFund(amount)
}
