package common.analytics

import timber.log.Timber

/**
 * The app's usage events. Nothing is sent anywhere: each event goes to the log.
 */
object AnalyticsLogger {

    /** A pulled refresh of a feed brought its result. */
    @JvmStatic
    fun logRefresh() {
        Timber.i("feed_refresh")
    }
}
