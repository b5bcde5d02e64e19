package net.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Request options for every call: forceNetwork bypasses the HTTP cache, cacheControl sets one
 * policy. With neither, requests pass unchanged.
 */
class OptionsInterceptor @JvmOverloads constructor(
    private val forceNetwork: Boolean = false,
    private val cacheControl: CacheControl? = null
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val control = if (forceNetwork) CacheControl.FORCE_NETWORK else cacheControl
        val request = chain.request()
        return chain.proceed(if (control == null) request else request.newBuilder().cacheControl(control).build())
    }
}
