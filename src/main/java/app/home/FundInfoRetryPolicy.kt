package app.home

import app.network.signing.ApiException
import kotlinx.coroutines.delay

class FundInfoRetryPolicy(private val retryDelay: Long) {
    suspend fun shouldRetry(e: Throwable, attempt: Long): Boolean {
        // An API error with status 410000 is never retried.
        if (e is ApiException && e.entity.status == 410000) return false
        // This waits even when giving up. Attempt starts at 0, so there are three retries at most.
        delay(retryDelay)
        return attempt < 3
    }
}
