// Stand-in server: real-name verification (base/user/get_verification, base/user/verification) and
// the liveness service's config, check and stats beacons under dun/, where the app's setting
// kirin.liveness.url points the liveness servers' URLs.
package server

import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object IdentityRoutes : Routes {

    /** One liveness check: issued by a config call, judged once by a check call, used by one verification. */
    class Liveness(val businessId: String, val key: String, val actions: String) {
        var checked = false
        var passed = false
        var used = false
    }

    /** The actions each new config asks for, as action codes (1 turn right, 2 turn left, 3 open mouth, 4 blink). */
    @Volatile
    var actions = "1234"

    /** token -> check */
    val checks = ConcurrentHashMap<String, Liveness>()

    /** The "d" of each stats beacon and crash report. */
    val beacons = CopyOnWriteArrayList<String>()

    override fun answer(call: Call): Answer? = when (call.path) {
        "dun/v1/liveperson/getConf" -> config(call)
        "dun/v1/liveperson/check" -> check(call)
        "dun/sn.gif" -> {
            beacons.add(call.query("d") ?: "")
            ok(null)
        }
        "base/user/get_verification" -> call.uid?.let { verifyInfo(call.state, it) } ?: notSignedIn
        "base/user/verification" -> call.uid?.let { verify(call, it) } ?: notSignedIn
        else -> null
    }

    /** A new check for the business: its token and actions, encrypted with the key the client sent. */
    private fun config(call: Call): Answer {
        val form = call.form()
        val businessId = form["businessId"] ?: ""
        val key = form["key"] ?: ""
        if (businessId.isEmpty() || key.toByteArray(Charsets.UTF_8).size != 16) return Answer(400, null, "参数错误")
        val token = UUID.randomUUID().toString().replace("-", "")
        val issued = actions
        checks[token] = Liveness(businessId, key, issued)
        val result = mapOf(
            "token" to token, "actions" to issued, "asyncUploadImage" to false, "needCloudCheck" to true,
            "needHdImage" to false, "hdActions" to null, "nosConfig" to null
        )
        return ok(encrypt(gson.toJson(result), key))
    }

    /** Passed (status 1) when the actions detected are the ones the config asked for, after looking straight ahead. */
    private fun check(call: Call): Answer {
        val form = call.form()
        val liveness = checks[form["token"] ?: ""] ?: return Answer(404, null, "token不存在")
        val passed = synchronized(liveness) {
            val first = !liveness.checked
            liveness.checked = true
            liveness.passed = first && form["data"] == "0" + liveness.actions
            liveness.passed
        }
        return ok(encrypt(gson.toJson(mapOf("status" to if (passed) 1 else 2)), liveness.key))
    }

    private fun verifyInfo(state: ServerState, uid: Long): Answer = synchronized(state) {
        val profile = state.users[uid]?.profile ?: return notSignedIn
        ok(mapOf("name" to profile["real_name"], "id_card" to profile["card_id"], "is_live_person" to profile["is_live_person"]))
    }

    /**
     * Without nettoken: checks name and number and keeps them on the profile. With it: the token of a
     * passed liveness check, not used before, verifies the user.
     */
    private fun verify(call: Call, uid: Long): Answer {
        val state = call.state
        val form = call.form()
        val name = form["name"]?.trim() ?: ""
        val number = form["number"]?.trim() ?: ""
        val token = form["nettoken"] ?: ""
        synchronized(state) {
            val profile = state.users[uid]?.profile ?: return notSignedIn
            if ((profile["is_live_person"] as? Number)?.toInt() == 1) return Answer(400, null, "已完成实名认证")
            if (name.length < 2) return Answer(400, null, "请输入真实姓名")
            if (!Regex("\\d{17}[\\dXx]").matches(number)) return Answer(400, null, "身份证号码格式错误")
            profile["real_name"] = name
            profile["card_id"] = number
            if (token.isEmpty()) return ok(null)
            val liveness = checks[token]
            if (liveness == null || !liveness.passed || liveness.used) return Answer(400, null, "人脸认证未通过")
            liveness.used = true
            profile["is_live_person"] = 1
            return ok(null)
        }
    }

    /** Base64 of AES/ECB/PKCS5Padding over the UTF-8 text, keyed by the UTF-8 bytes of key. */
    private fun encrypt(text: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }
}
