// Stand-in for the app's API server, in-process on localhost, for tests and the start command.
package server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object StandInServer {
    val state: ServerState = ServerState()
    val requests = LinkedBlockingQueue<RecordedRequest>()
    private var server: MockWebServer? = null
    private var baseUrl: String? = null

    /** Starts the server once and returns its base URL, also set as System property "kirin.api.url". */
    @JvmStatic
    @Synchronized
    fun start(): String {
        baseUrl?.let { return it }
        val s = MockWebServer()
        s.dispatcher = ApiDispatcher(state, requests)
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        server = s
        val url = "http://127.0.0.1:${s.port}/api/"
        System.setProperty("kirin.api.url", url)
        baseUrl = url
        return url
    }
}

private class ApiDispatcher(
    private val state: ServerState,
    private val requests: LinkedBlockingQueue<RecordedRequest>
) : Dispatcher() {

    private class Answer(val status: Int, val data: Any?, val msg: String)

    override fun dispatch(request: RecordedRequest): MockResponse {
        requests.add(request)
        val url = request.requestUrl
        val path = url?.encodedPath?.removePrefix("/api/") ?: ""
        val answer = try {
            route(path, request, { name -> url?.queryParameter(name) })
        } catch (e: Exception) {
            Answer(500, null, e.toString())
        }
        val body = gson.toJson(mapOf("status" to answer.status, "data" to answer.data, "msg" to answer.msg))
        return MockResponse().setResponseCode(200)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(body)
    }

    private fun route(path: String, request: RecordedRequest, query: (String) -> String?): Answer {
        when (path) {
            "system/commons/get_config" -> return ok(state.config)
            "check_version" -> return ok(versionFor(query("version")))
        }
        val signedIn = setOf(
            "base/user/profile", "wallet/fund/get_fund_info", "base/message/get_bet_result_notice",
            "base/message/get_latest_list", "system/apps/upload_device_token", "user/active"
        )
        if (path !in signedIn) return Answer(404, null, "not found")
        val uid = uidOf(request.getHeader("authorize")) ?: return Answer(410000, null, "请先登录")
        return when (path) {
            "base/user/profile" -> ok(state.profile(uid))
            "wallet/fund/get_fund_info" -> ok(state.fund(uid))
            "base/message/get_bet_result_notice" -> ok(state.takeBetNotices(uid))
            "base/message/get_latest_list" -> ok(state.latestMessage(uid, query("assort")?.toIntOrNull()))
            "system/apps/upload_device_token" -> {
                form(request)["device_token"]?.let { state.setDeviceToken(uid, it) }
                ok(null)
            }
            else -> { // user/active
                state.reportActive(uid)
                ok(null)
            }
        }
    }

    private fun ok(data: Any?) = Answer(200, data, "success")

    /** The seed's version, with is_need_update 1 when its latest version is newer than [current]. */
    private fun versionFor(current: String?): Map<String, Any?> {
        val seed = state.version
        val latest = seed["latest"]?.toString() ?: ""
        val answer = LinkedHashMap(seed)
        answer.remove("latest")
        answer["is_need_update"] = if (compareVersions(latest, current ?: "") > 0) 1 else 0
        return answer
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    /**
     * The header "authorize" is base64 of DES/ECB/PKCS5Padding("<unixSeconds>|Bearer <token>"),
     * keyed as the client's SignInterceptor does. Returns the token's uid, or null.
     */
    private fun uidOf(authorize: String?): Long? {
        if (authorize.isNullOrEmpty()) return null
        val plain = try {
            val key = SecretKeySpec(Base64.getDecoder().decode("NXo0U2hKUXM="), "DES")
            val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key)
            String(cipher.doFinal(Base64.getDecoder().decode(authorize.trim())), Charsets.UTF_8)
        } catch (e: Exception) {
            return null
        }
        val token = plain.substringAfter("|", "").removePrefix("Bearer ").trim()
        return if (token.isEmpty()) null else state.uidOf(token)
    }

    /** Fields of an application/x-www-form-urlencoded body; the recorded body is left unread. */
    private fun form(request: RecordedRequest): Map<String, String> =
        request.body.clone().readUtf8().split("&").filter { it.isNotEmpty() }.associate {
            val name = it.substringBefore("=")
            val value = it.substringAfter("=", "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
}
