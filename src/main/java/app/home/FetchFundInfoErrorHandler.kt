/*
 * Receives fund-info fetch failures from FetchFundInfo; handle leaves them unused.
 */
package app.home

class FetchFundInfoErrorHandler() {
    suspend fun handle(e: Throwable) { }
}
