package net.cookie

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the server's cookies in memory and, for cookies that have an expiry (or all of them when
 * persistSession is set), in preferences, so they survive a restart. Expired cookies are dropped.
 */
class PersistentCookieJar(context: Context, private val persistSession: Boolean = false) : CookieJar {
    private val prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE)
    private val cookies = LinkedHashMap<String, Cookie>()

    init {
        prefs.all.forEach { (key, value) ->
            val url = key.substringBefore('|').let { HttpUrl.Builder().scheme("https").host(it).build() }
            Cookie.parse(url, value as String)?.let { cookies[key] = it }
        }
    }

    private fun key(cookie: Cookie) = "${cookie.domain}|${cookie.path}|${cookie.name}"

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            val key = key(cookie)
            this.cookies[key] = cookie
            if (cookie.persistent || persistSession) editor.putString(key, cookie.toString()) else editor.remove(key)
        }
        editor.apply()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = cookies.filterValues { it.expiresAt < now }.keys
        if (expired.isNotEmpty()) {
            val editor = prefs.edit()
            expired.forEach { cookies.remove(it); editor.remove(it) }
            editor.apply()
        }
        return cookies.values.filter { it.matches(url) }
    }
}
