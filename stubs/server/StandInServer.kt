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

    /**
     * Starts the server once and returns its base URL, also set as System property "kirin.api.url"
     * (again on every call: a test sandbox of another configuration has its own server).
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        baseUrl?.let {
            System.setProperty("kirin.api.url", it)
            return it
        }
        val s = MockWebServer()
        s.dispatcher = ApiDispatcher(state, requests)
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        server = s
        val url = "http://127.0.0.1:${s.port}/api/"
        System.setProperty("kirin.api.url", url)
        System.setProperty("kirin.liveness.url", "${url}dun/") // the liveness servers (IdentityRoutes)
        baseUrl = url
        return url
    }
}

/** One call as the endpoints see it. */
class Call(val request: RecordedRequest, val state: ServerState) {
    val path: String = request.requestUrl?.encodedPath?.removePrefix("/api/") ?: ""

    fun query(name: String): String? = request.requestUrl?.queryParameter(name)

    /** Fields of an application/x-www-form-urlencoded body; the recorded body is left unread. */
    fun form(): Map<String, String> =
        request.body.clone().readUtf8().split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }

    /** The signed-in user, from the header "authorize", or null. */
    val uid: Long? by lazy { uidOf(request.getHeader("authorize")) }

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
}

class Answer(val status: Int, val data: Any?, val msg: String)

fun ok(data: Any?) = Answer(200, data, "success")

val notSignedIn = Answer(410000, null, "请先登录")

/** One area's endpoints: the answer for the paths it serves, null for the others. */
fun interface Routes {
    fun answer(call: Call): Answer?
}

/** Every area's endpoints; an area adds its own Routes here. */
private val routes: List<Routes> = listOf(CoreRoutes, MeRoutes, MessageRoutes, BetRoutes, AccountRoutes, IdentityRoutes, WebRoutes, EventRoutes, EventTabRoutes, WalletRoutes, MallRoutes, InviteRoutes, FeedRoutes)

private class ApiDispatcher(
    private val state: ServerState,
    private val requests: LinkedBlockingQueue<RecordedRequest>
) : Dispatcher() {

    override fun dispatch(request: RecordedRequest): MockResponse {
        requests.add(request)
        val call = Call(request, state)
        val answer = try {
            routes.firstNotNullOfOrNull { it.answer(call) } ?: Answer(404, null, "not found")
        } catch (e: Exception) {
            Answer(500, null, e.toString())
        }
        val body = gson.toJson(mapOf("status" to answer.status, "data" to answer.data, "msg" to answer.msg))
        return MockResponse().setResponseCode(200)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(body)
    }
}

/** Config, version, profile, fund info, bet-result notices, latest announcement or message, device token, active report. */
private object CoreRoutes : Routes {
    override fun answer(call: Call): Answer? {
        val state = call.state
        when (call.path) {
            "system/commons/get_config" -> return ok(state.config)
            "check_version" -> return ok(versionFor(state, call.query("version")))
        }
        // Announcements (assort 1) are one list for all users, signed in or not.
        if (call.path == "base/message/get_latest_list" && call.query("assort") == "1") return ok(state.latestMessage(call.uid, 1))
        val signedIn = setOf(
            "base/user/profile", "wallet/fund/get_fund_info", "base/message/get_bet_result_notice",
            "base/message/get_latest_list", "system/apps/upload_device_token", "user/active"
        )
        if (call.path !in signedIn) return null
        val uid = call.uid ?: return notSignedIn
        return when (call.path) {
            "base/user/profile" -> ok(state.profile(uid))
            "wallet/fund/get_fund_info" -> ok(state.fund(uid))
            "base/message/get_bet_result_notice" -> ok(state.takeBetNotices(uid))
            "base/message/get_latest_list" -> ok(state.latestMessage(uid, call.query("assort")?.toIntOrNull()))
            "system/apps/upload_device_token" -> {
                call.form()["device_token"]?.let { state.setDeviceToken(uid, it) }
                ok(null)
            }
            else -> { // user/active
                state.reportActive(uid)
                ok(null)
            }
        }
    }

    /** The seed's version, with is_need_update 1 when its latest version is newer than [current]. */
    private fun versionFor(state: ServerState, current: String?): Map<String, Any?> {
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
}
