/*
 * Requests funding for one credit through WalletApi and posts the outcome to mutableResult as an
 * Event.
 */
package app.credit

import app.network.signing.ApiException
import app.remote.api.WalletApi
import livedata.event.Event
import app.remote.api.*

suspend fun CreditViewModel.fetchCreditToFund(creditId: Long) {
    // runCatching turns the ApiException thrown for a non-successful response into a failed
    // Result.
    mutableResult.value = Event(runCatching {
        repository.get(WalletApi::class.java)
            .creditToFund(creditId)
            .also { if (!it.isSuccessful) throw ApiException(it) }
    })
}
