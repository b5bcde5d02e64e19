// Stand-in for the app's API server, in-process on localhost, for tests and the start command: its in-memory state and seed.
package server

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal val gson = GsonBuilder()
    .serializeNulls()
    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
    .create()

/** Reads resource "server/<name>", or the file stubs/server/<name> under the working dir. */
internal fun loadSeed(name: String = "seed.json"): Map<String, Any?> {
    val text = ServerState::class.java.classLoader?.getResourceAsStream("server/$name")
        ?.use { it.readBytes().toString(Charsets.UTF_8) }
        ?: File("stubs/server/$name").readText(Charsets.UTF_8)
    return gson.fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type)
}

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
    val announcements: MutableList<Map<String, Any?>> = ArrayList(seed.list("announcements"))
    val readAnnouncements = HashMap<Long, MutableSet<Long>>()  // uid -> ids of the announcements read
    val deviceTokens = ConcurrentHashMap<Long, String>()       // uid -> push device token
    val activeReports = CopyOnWriteArrayList<Long>()           // uids, one per user/active call

    /** The one store of matches, by id, in the detail's form (EventInfo, with game_id and is_hot): every match route reads it. */
    val matches = LinkedHashMap<String, MutableMap<String, Any?>>()
    /** Games (or leagues) by id; each has the "assort" (赛事 category key) it belongs to. */
    val games = LinkedHashMap<String, MutableMap<String, Any?>>()
    /** The match statuses: id (event_status) and name, in the 赛事 tab's order. */
    val statuses = ArrayList<Map<String, Any?>>()
    private val matchDefaults = HashMap<String, Any?>()
    val appointments = HashMap<Long, MutableSet<String>>()    // uid -> ids of the matches the user appointed

    init {
        resetMatches()
    }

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

    /** Back to the seed (matches.json): its games, statuses and matches, begin_in_minutes counted from now; no appointments. */
    @Synchronized
    fun resetMatches() {
        val seed = loadSeed("matches.json")
        games.clear()
        seed.list("games").forEach { games[it["id"].toString()] = LinkedHashMap(it) }
        statuses.clear()
        statuses.addAll(seed.list("statuses"))
        matchDefaults.clear()
        matchDefaults.putAll(seed.obj("defaults"))
        matches.clear()
        val now = System.currentTimeMillis() / 1000
        for (match in seed.list("matches")) {
            val given = LinkedHashMap(match)
            given.remove("begin_in_minutes")?.let { given["begin_time"] = now + (it as Number).toLong() * 60 }
            addMatch(given)
        }
        appointments.clear()
    }

    /**
     * Adds a match given as matches.json gives one (id, game_id, league, home, away, begin_time,
     * event_status, and sp or ops; the defaults for the rest), in the detail's form.
     */
    @Synchronized
    fun addMatch(given: Map<String, Any?>) {
        val match = HashMap(matchDefaults).apply { putAll(given) }
        val id = match["id"].toString()
        val game = games.getValue(match["game_id"].toString())
        val status = (match["event_status"] as Number).toInt()
        val canBet = (match["can_bet"] as Number).toInt()
        val begin = (match["begin_time"] as Number).toLong()
        val options = mapOf<String, Any?>("need_arrow" to 0, "result" to "-1", "bet_status" to "1", "odds_type" to 0, "status" to "0", "bet_roll_status" to "1", "bet_amount" to 0)
        @Suppress("UNCHECKED_CAST")
        val markets: List<MutableMap<String, Any?>> = (match["sp"] as? List<Map<String, Any?>>)?.map { LinkedHashMap(it) }
            ?: listOf(linkedMapOf<String, Any?>("id" to "$id-p", "name" to "胜负", "group_id" to "1", "group_name" to "胜负", "can_bet" to canBet,
                "op" to (match["ops"] as List<List<Any?>>).mapIndexed { i, op -> mapOf("id" to "$id-$i", "name" to op[0], "odds" to op[1]) }))
        for (market in markets) {
            market.putIfAbsent("desc", "")
            market.putIfAbsent("draw_status", 0)
            @Suppress("UNCHECKED_CAST")
            market["op"] = (market["op"] as List<Map<String, Any?>>).map { LinkedHashMap(options).apply { putAll(it) } }
        }
        fun team(side: String, name: Any?) = linkedMapOf("id" to "$id-$side", "name" to name, "icon" to "",
            "result" to match["${side}_score"].toString(), "position" to if (side == "home") 1 else 2, "win_num" to 0, "score" to match["${side}_score"])
        matches[id] = linkedMapOf(
            "id" to id, "sourceid" to (id.toIntOrNull() ?: 0), "assort" to game["assort"].toString().toInt(), "game_id" to game["id"],
            "begin_time" to begin, "begin_time_str" to SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(begin * 1000)), "period" to 0,
            "event_status" to status, "event_status_str" to statuses.firstOrNull { (it["id"] as Number).toInt() == status }?.get("name"),
            "support_status" to canBet, "support_status_str" to if (canBet == 1) "可助力" else "未开盘",
            "bo" to match["bo"], "is_hot" to match["is_hot"], "is_follow" to 0, "is_live" to if (status == 1) 1 else 0, "is_roll" to match["is_roll"],
            "support_mode" to 0, "is_inplay" to if (status == 1) 1 else 0, "is_inplay_support" to 0, "is_finish" to if (status == 2) 1 else 0,
            "league" to linkedMapOf("id" to game["id"], "name" to match["league"], "name_en" to null, "alias" to null, "event_num" to 0),
            "game" to linkedMapOf("id" to game["id"], "name" to game["name"], "icon" to game["icon"], "img" to game["img"], "black_img" to game["black_img"], "event_num" to 0),
            "home_team" to team("home", match["home"]), "away_team" to team("away", match["away"]),
            "limit_customer" to match["limit_customer"], "min_bet" to match["min_bet"], "refresh_time" to match["refresh_time"],
            "sp" to markets, "play_count" to markets.sumOf { (it["op"] as List<*>).size }.toString(),
            "live_url_info" to match["live_url_info"], "league_info" to match["league_info"]
        )
    }

    /** A copy of match [id] as the detail shows it to [uid] (without its own bet amounts), or null. */
    @Synchronized
    fun matchInfo(id: String?, uid: Long?): MutableMap<String, Any?>? {
        val match = matches[id] ?: return null
        val info: MutableMap<String, Any?> = gson.fromJson(gson.toJson(match), object : TypeToken<LinkedHashMap<String, Any?>>() {}.type)
        info["appoint_status"] = if (isAppointed(uid, id!!)) 1 else 0
        return info
    }

    /** Match [id] as a list row (SupportEvent) shows it to [uid]: with its first market as plays_info. */
    @Synchronized
    fun matchRow(id: String, uid: Long?): Map<String, Any?> = matchInfo(id, uid)!!.apply {
        this["plays_info"] = (remove("sp") as List<*>).firstOrNull()
    }

    /** Match [id] as a feed card (Event) shows it. */
    @Synchronized
    fun matchCard(id: String): Map<String, Any?> = matchInfo(id, null)!!.apply {
        this["league_name"] = (this["league"] as Map<*, *>)["name"]
        this["start_time"] = this["begin_time"]
    }

    @Synchronized
    fun isAppointed(uid: Long?, matchId: String): Boolean = appointments[uid].orEmpty().contains(matchId)
}
