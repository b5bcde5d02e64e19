// Stand-in for the app's API server: the account endpoints (sign in, SMS codes, quick sign-in and
// sign-up, password reset and change, profile update), answered from the users and tokens of
// ServerState and the codes and avatars kept here.
package server

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

object AccountRoutes : Routes {
    /** The last SMS code sent to each phone; a code is used up by the call it signs. */
    val codes = ConcurrentHashMap<String, String>()

    /** The avatar images uploaded, by the name their URL ends in. */
    val avatars = ConcurrentHashMap<String, ByteArray>()

    /**
     * Every failure is status 400 with no data; only the message differs.
     */
    private fun fail(msg: String) = Answer(400, null, msg)

    /**
     * Any path not listed gives null. update_password and update act only when the call has a uid,
     * and otherwise answer notSignedIn.
     */
    override fun answer(call: Call): Answer? = when (call.path) {
        "base/user/login" -> login(call, call.form())
        "base/user/sms_send" -> sendCode(call, call.form())
        "base/user/check_quick_login" -> checkQuickLogin(call.state, call.form())
        "base/user/quick_login" -> quickLogin(call.state, call.form())
        "base/user/reset" -> reset(call.state, call.form())
        "base/user/update_password" -> call.uid?.let { updatePassword(call.state, it, call.form()) } ?: notSignedIn
        "base/user/update" -> call.uid?.let { updateProfile(call, it) } ?: notSignedIn
        else -> null
    }

    /**
     * Returns the first user whose phone equals the given one, or null. The read holds the state
     * lock because setPassword and quickLogin write users under that same lock.
     */
    private fun userByPhone(state: ServerState, phone: String?): User? =
        synchronized(state) { state.users.values.firstOrNull { it.phone == phone } }

    /** A token for the user, with the user's status (0 forbidden, 1 user, 2 visitor). */
    private fun tokenFor(state: ServerState, user: User, msg: String): Answer {
        // A status that is missing or not a Number counts as 1; a stored 2.0 becomes 2.
        val status = (user.profile["status"] as? Number)?.toInt() ?: 1
        // Only status 0 is refused; any other value, even 3, gets a token.
        if (status == 0) return fail("账号已被禁用")
        return Answer(200, mapOf("token" to state.issueToken(user.uid), "status" to status), msg)
    }

    /**
     * Puts a new User with the same uid, phone and profile map under the uid, so only the password
     * changes.
     */
    private fun setPassword(state: ServerState, user: User, password: String) = synchronized(state) {
        state.users[user.uid] = User(user.uid, user.phone, password, user.profile)
    }

    private fun login(call: Call, form: Map<String, String>): Answer {
        // An unknown phone and a wrong password give different messages.
        val user = userByPhone(call.state, form["account"]) ?: return fail("该手机号未注册")
        if (user.password != form["password"]) return fail("账号或密码错误")
        return tokenFor(call.state, user, "登录成功")
    }

    private fun sendCode(call: Call, form: Map<String, String>): Answer {
        val phone = form["phone"].orEmpty()
        if (!validPhone(phone)) return fail("请输入正确的手机号")
        // Makes a six-digit code with leading zeros, so 4217 becomes "004217". Each send replaces
        // the phone's earlier code.
        val code = Random.nextInt(0, 1_000_000).toString().padStart(6, '0')
        codes[phone] = code
        // The code is stored for unregistered phones too; is_register only tells the client
        // whether the phone already has a user.
        return Answer(200, mapOf("is_register" to if (userByPhone(call.state, phone) != null) 1 else 0), "验证码已发送")
    }

    private fun validPhone(phone: String) = phone.length == 11 && phone.all(Char::isDigit)

    /** The inviter an invite code names: a user's uid, or the code in a user's profile. */
    private fun inviter(state: ServerState, code: String): User? = synchronized(state) {
        state.users.values.firstOrNull { it.uid.toString() == code || it.profile["invite_code"] == code }
    }

    /** The checks of the sign-up form; null when it passes. */
    private fun formError(state: ServerState, form: Map<String, String>): Answer? {
        val phone = form["phone"].orEmpty()
        val password = form["password"].orEmpty()
        val invite = form["invite_code"].orEmpty()
        // The checks run in order: phone, password length, the password of an existing user, then
        // the invite code.
        if (!validPhone(phone)) return fail("请输入正确的手机号")
        if (password.length < 6) return fail("密码至少6位")
        val user = userByPhone(state, phone)
        // An existing phone passes only with its stored password, so quick sign-in also checks the
        // password.
        if (user != null && user.password != password) return fail("该手机号已注册，密码不正确")
        // The invite code matters only when the phone is new and a code was given.
        if (user == null && invite.isNotEmpty() && inviter(state, invite) == null) return fail("邀请码无效")
        return null
    }

    private fun checkQuickLogin(state: ServerState, form: Map<String, String>): Answer =
        formError(state, form) ?: Answer(200, null, "请输入短信验证码")

    /** Signs in with the SMS code, signing the phone up first when it is new. */
    private fun quickLogin(state: ServerState, form: Map<String, String>): Answer {
        // The checks run again here because nothing records that checkQuickLogin passed.
        formError(state, form)?.let { return it }
        val phone = form["phone"].orEmpty()
        // A missing or empty code is refused before the comparison, so a phone with no stored code
        // can't match an absent one.
        if (form["code"].isNullOrEmpty() || codes[phone] != form["code"]) return fail("验证码错误")
        // The code is removed once it matches, before the sign-in or sign-up branch, so it can't
        // be used again.
        codes.remove(phone)
        userByPhone(state, phone)?.let { return tokenFor(state, it, "登录成功") }
        val uid = state.addUser(phone, form["password"].orEmpty())
        val invite = form["invite_code"].orEmpty()
        // The inviter lookup and both profile writes hold one lock. spread_time is in whole
        // seconds, so 12_345 ms gives 12.
        synchronized(state) {
            inviter(state, invite)?.let {
                state.users.getValue(uid).profile["spread_uid"] = it.uid
                state.users.getValue(uid).profile["spread_time"] = System.currentTimeMillis() / 1000
            }
        }
        return tokenFor(state, state.users.getValue(uid), "注册成功")
    }

    private fun reset(state: ServerState, form: Map<String, String>): Answer {
        val phone = form["account"].orEmpty()
        // An unregistered phone is refused before its code is checked.
        val user = userByPhone(state, phone) ?: return fail("该手机号未注册")
        if (form["code"].isNullOrEmpty() || codes[phone] != form["code"]) return fail("验证码错误")
        val password = form["password"].orEmpty()
        // The length check comes before the code is removed, so a too-short password leaves the
        // code usable for a retry.
        if (password.length < 6) return fail("密码至少6位")
        codes.remove(phone)
        setPassword(state, user, password)
        return Answer(200, null, "密码已重置")
    }

    private fun updatePassword(state: ServerState, uid: Long, form: Map<String, String>): Answer {
        // getValue throws when the uid has no user.
        val user = synchronized(state) { state.users.getValue(uid) }
        if (user.password != form["password"]) return fail("原密码错误")
        val password = form["new_password"].orEmpty()
        if (password.length < 6) return fail("新密码至少6位")
        setPassword(state, user, password)
        return Answer(200, null, "密码已修改")
    }

    /** The multipart profile update: avatar (an image file), nickname, sex (1 or 2), birthday, email. */
    private fun updateProfile(call: Call, uid: Long): Answer {
        // The multipart boundary comes from the Content-Type header; a missing header or boundary
        // fails the call.
        val boundary = call.request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: return fail("请求格式错误")
        val fields = HashMap<String, String>()
        var avatar: Pair<String, ByteArray>? = null
        // Reads a clone of the body, so the request's own body is not consumed.
        MultipartReader(call.request.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                // A part with no name in its Content-Disposition is skipped.
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val file = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                // Any part with a filename becomes the avatar whatever its name is, and a later
                // file part replaces an earlier one.
                if (file != null) avatar = file to part.body.readByteArray()
                else fields[name] = part.body.readUtf8()
            }
        }
        // A sex field that is not a number fails. An absent field gives null and is skipped; "3"
        // parses here and fails on the next check.
        val sex = fields["sex"]?.let { it.toIntOrNull() ?: return fail("性别错误") }
        if (sex != null && sex != 1 && sex != 2) return fail("性别错误")
        synchronized(call.state) {
            val profile = call.state.users.getValue(uid).profile
            // A blank nickname leaves the stored one as it is.
            fields["nickname"]?.takeIf { it.isNotBlank() }?.let { profile["nickname"] = it }
            sex?.let { profile["sex"] = it }
            fields["birthday"]?.let { profile["birthday"] = it }
            fields["email"]?.let { profile["email"] = it }
            avatar?.let { (file, bytes) ->
                if (bytes.isEmpty()) return fail("头像为空")
                // Builds the name from the uid, the current milliseconds and the file's extension.
                // For uid 7, "me.png" ends in ".png" and "me" ends in ".jpg".
                val name = "${uid}_${System.currentTimeMillis()}.${file.substringAfterLast('.', "jpg")}"
                avatars[name] = bytes
                // The avatar URL keeps the request's scheme, host and port, replaces the path and
                // drops the query.
                profile["avatar"] = call.request.requestUrl!!.newBuilder()
                    .encodedPath("/api/base/user/avatar/$name").query(null).build().toString()
            }
        }
        return Answer(200, null, "修改成功")
    }
}
