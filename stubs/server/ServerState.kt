// Stand-in for the app's API server, in-process on localhost, for tests and the start command: its in-memory state and seed.
package server

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal val gson = GsonBuilder()
    .serializeNulls()
    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
    .create()

/** Reads resource "server/seed.json", or the file stubs/server/seed.json under the working dir. */
internal fun loadSeed(): Map<String, Any?> {
    val text = ServerState::class.java.classLoader?.getResourceAsStream("server/seed.json")
        ?.use { it.readBytes().toString(Charsets.UTF_8) }
        ?: File("stubs/server/seed.json").readText(Charsets.UTF_8)
    return gson.fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type)
}

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.seedList(key: String): List<Map<String, Any?>> = this[key] as? List<Map<String, Any?>> ?: emptyList()

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.obj(key: String): Map<String, Any?> = this[key] as? Map<String, Any?> ?: emptyMap()

class User(val uid: Long, val phone: String, val password: String, val profile: MutableMap<String, Any?>)

class ServerState(val seed: Map<String, Any?> = loadSeed()) {
    private var nextUid = 10001L
    val users = LinkedHashMap<Long, User>()
    val tokens = HashMap<String, Long>()                       // session token -> uid
    val funds = HashMap<Long, MutableMap<String, Any?>>()      // uid -> FundInfo fields
    val betNotices = HashMap<Long, MutableList<Map<String, Any?>>>()  // uid -> unread notices
    val messages = HashMap<Long, MutableList<Map<String, Any?>>>()    // uid -> messages, oldest first
    /** Announcements (assort 1): one list for all users, oldest first, seeded from "announcements". */
    val announcements: MutableList<Map<String, Any?>> = ArrayList(seed.seedList("announcements"))
    val readAnnouncements = HashMap<Long, MutableSet<Long>>()  // uid -> ids of the announcements read
    val deviceTokens = ConcurrentHashMap<Long, String>()       // uid -> push device token
    val activeReports = CopyOnWriteArrayList<Long>()           // uids, one per user/active call

    val config: Map<String, Any?> get() = seed.obj("config")
    val version: Map<String, Any?> get() = seed.obj("version")

    @Synchronized
    fun addUser(phone: String, password: String, nickname: String = "user$phone"): Long {
        val uid = nextUid++
        val profile = LinkedHashMap(seed.obj("new_user"))
        profile["uid"] = uid
        profile["phone"] = phone
        profile["nickname"] = nickname
        users[uid] = User(uid, phone, password, profile)
        funds[uid] = LinkedHashMap(seed.obj("initial_fund"))
        return uid
    }

    @Synchronized
    fun issueToken(uid: Long): String {
        require(uid in users) { "no user $uid" }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = uid
        return token
    }

    @Synchronized
    fun uidOf(token: String): Long? = tokens[token]

    @Synchronized
    fun addBetNotice(uid: Long, notice: Map<String, Any?>) {
        betNotices.getOrPut(uid) { ArrayList() }.add(LinkedHashMap(notice))
    }

    /** Returns the user's unread bet-result notices and marks them read. */
    @Synchronized
    fun takeBetNotices(uid: Long): List<Map<String, Any?>> = betNotices.remove(uid) ?: emptyList()

    @Synchronized
    fun addMessage(uid: Long, message: Map<String, Any?>) {
        messages.getOrPut(uid) { ArrayList() }.add(LinkedHashMap(message))
    }

    @Synchronized
    fun addAnnouncement(message: Map<String, Any?>) {
        announcements.add(LinkedHashMap(message))
    }

    /** The newest announcement (assort 1, for any caller), or the user's newest message of [assort] (any when null). */
    @Synchronized
    fun latestMessage(uid: Long?, assort: Int?): Map<String, Any?>? =
        if (assort == 1) messageList(uid, 1).firstOrNull()
        else messages[uid].orEmpty().lastOrNull { assort == null || (it["assort"] as? Number)?.toInt() == assort }

    @Synchronized
    fun profile(uid: Long): Map<String, Any?> = LinkedHashMap(users.getValue(uid).profile)

    @Synchronized
    fun fund(uid: Long): Map<String, Any?> = LinkedHashMap(funds.getValue(uid))

    @Synchronized
    fun setDeviceToken(uid: Long, token: String) {
        deviceTokens[uid] = token
    }

    @Synchronized
    fun reportActive(uid: Long) {
        activeReports.add(uid)
    }

    /** The announcements with the user's read status (assort 1), or the user's messages of one assort; newest first. */
    @Synchronized
    fun messageList(uid: Long?, assort: Int?): List<Map<String, Any?>> =
        if (assort == 1) announcements.reversed().map { announcement ->
            val read = (announcement["id"] as? Number)?.toLong() in readAnnouncements[uid].orEmpty()
            LinkedHashMap(announcement).apply { this["status"] = if (read) 1 else 0 }
        } else messages[uid].orEmpty()
            .filter { assort == null || (it["assort"] as? Number)?.toInt() == assort }
            .reversed()

    /** Marks the user's message or the announcement [id] read; false when there is no such message. */
    @Synchronized
    fun markMessageRead(uid: Long, id: Long): Boolean {
        val list = messages.getOrPut(uid) { ArrayList() }
        val index = list.indexOfFirst { (it["id"] as? Number)?.toLong() == id }
        if (index < 0) {
            if (announcements.none { (it["id"] as? Number)?.toLong() == id }) return false
            readAnnouncements.getOrPut(uid) { HashSet() }.add(id)
            return true
        }
        list[index] = LinkedHashMap(list[index]).apply { this["status"] = 1 }
        return true
    }

    /** Adds [delta] to the user's fund field [key] (e.g. "virtual_balance") and returns the new value. */
    @Synchronized
    fun addToFund(uid: Long, key: String, delta: Long): Long {
        val fund = funds.getValue(uid)
        val value = ((fund[key] as? Number)?.toLong() ?: 0L) + delta
        fund[key] = value
        return value
    }
}

