// Stand-in for the app's API server: the 赛事 tab's list endpoints — the category navigation
// (awt.nav.event.assort), a category's games, the status counters, a status's matches page by page,
// and booking or cancelling a match appointment — answered from the matches, games and
// appointments kept here, seeded from event_tab.json.
package server

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object EventTabRoutes : Routes {
    private const val NAVIGATION = "awt.nav.event.assort"

    private val navigation = LinkedHashMap<String, Any?>()
    /** The category rows of the navigation, in order. */
    val rows = ArrayList<MutableMap<String, Any?>>()
    /** Games (or leagues) by id; each has the "assort" (category key) it belongs to. */
    val games = LinkedHashMap<String, MutableMap<String, Any?>>()
    /** The statuses counted, in tab order: id (the matches' event_status) and name. */
    val statuses = ArrayList<Map<String, Any?>>()
    /** Matches in the seed's short form: id, game_id, league, home, away, begin_time (s), event_status, bo, scores, can_bet, ops. */
    val events = ArrayList<MutableMap<String, Any?>>()
    /** uid -> ids of the matches the user has appointed, shared with the match screen's endpoints. */
    val appointments get() = EventRoutes.appointments

    fun hasMatch(id: String) = events.any { it["id"].toString() == id }
    /** Paths answered as by a server that is down. */
    val unavailable: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    init {
        reset()
    }

    /** Back to the seed: matches start at their begin_in_minutes from now; no appointments. */
    @Synchronized
    fun reset() {
        val seed = loadTabSeed()
        navigation.clear()
        navigation.putAll(seed.obj("navigation"))
        rows.clear()
        @Suppress("UNCHECKED_CAST")
        (navigation["rows"] as? List<Map<String, Any?>>).orEmpty().forEach { rows.add(LinkedHashMap(it)) }
        games.clear()
        @Suppress("UNCHECKED_CAST")
        (seed["games"] as? List<Map<String, Any?>>).orEmpty().forEach { games[it["id"].toString()] = LinkedHashMap(it) }
        statuses.clear()
        @Suppress("UNCHECKED_CAST")
        statuses.addAll((seed["statuses"] as? List<Map<String, Any?>>).orEmpty())
        events.clear()
        val now = System.currentTimeMillis() / 1000
        @Suppress("UNCHECKED_CAST")
        (seed["events"] as? List<Map<String, Any?>>).orEmpty().forEach {
            val event = LinkedHashMap(it)
            event["begin_time"] = now + (event.remove("begin_in_minutes") as Number).toLong() * 60
            events.add(event)
        }
        appointments.clear()
        unavailable.clear()
    }

    /** Adds a match of game gameId starting at beginTime (unix seconds). */
    @JvmStatic
    @Synchronized
    fun addEvent(id: String, gameId: String, beginTime: Long, eventStatus: Int, canBet: Int) {
        val game = games.getValue(gameId)
        events.add(linkedMapOf(
            "id" to id, "game_id" to gameId, "league" to game["name"], "home" to "主队$id", "away" to "客队$id",
            "begin_time" to beginTime, "event_status" to eventStatus, "bo" to 3, "home_score" to 0, "away_score" to 0,
            "can_bet" to canBet, "ops" to listOf(listOf("主胜", "1.90"), listOf("客胜", "1.90"))
        ))
    }

    @Synchronized
    fun isAppointed(uid: Long, matchId: String): Boolean = appointments[uid].orEmpty().contains(matchId)

    override fun answer(call: Call): Answer? {
        val path = call.path
        when (path) {
            "system/apps/get_navigation" -> if (call.query("assort") != NAVIGATION) return null
            "market/event/get_game_list", "market/event/get_status_counter",
            "market/event/get_status_support_list", "market/event/appointment" -> Unit
            else -> return null
        }
        if (path in unavailable) return Answer(500, null, "服务暂不可用")
        synchronized(this) {
            return when (path) {
                "system/apps/get_navigation" -> ok(LinkedHashMap(navigation).apply { put("rows", rows.map { LinkedHashMap(it) }) })
                "market/event/get_game_list" -> ok(games.values.filter { it["assort"] == call.query("assort") }.map { game(it) })
                "market/event/get_status_counter" -> {
                    val matches = filtered(call)
                    ok(statuses.map { status ->
                        mapOf("id" to status["id"], "name" to status["name"],
                            "count" to matches.count { statusOf(it) == (status["id"] as Number).toInt() })
                    })
                }
                "market/event/get_status_support_list" -> {
                    val statusId = call.query("status_id")?.toIntOrNull()
                    val matches = filtered(call).filter { statusOf(it) == statusId }
                        .sortedWith(compareBy({ (it["begin_time"] as Number).toLong() }, { it["id"].toString() }))
                    // latest_id: the last match of the page before; the next page starts after it.
                    val after = call.query("latest_id")?.let { id -> matches.indexOfFirst { it["id"].toString() == id } } ?: -1
                    val limit = call.query("limit")?.toIntOrNull() ?: 10
                    ok(matches.drop(after + 1).take(limit).map { row(it, call.uid) })
                }
                else -> appoint(call)
            }
        }
    }

    /** op_type 1 books the match, 2 cancels it; signed-in users only. */
    private fun appoint(call: Call): Answer {
        val uid = call.uid ?: return notSignedIn
        val form = call.form()
        val matchId = form["match_id"]
        if (events.none { it["id"].toString() == matchId }) return Answer(400, null, "赛事不存在")
        val booked = appointments.getOrPut(uid) { LinkedHashSet() }
        return when (form["op_type"]) {
            "1" -> { booked.add(matchId!!); Answer(200, null, "预约成功") }
            "2" -> { booked.remove(matchId); Answer(200, null, "已取消预约") }
            else -> Answer(400, null, "操作类型错误")
        }
    }

    /** The matches of the query's category (assort), games (game_ids, comma-joined; none = all) and, with is_bet=1, only those open to bets. */
    private fun filtered(call: Call): List<Map<String, Any?>> {
        val assort = call.query("assort")
        val gameIds = call.query("game_ids")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val betOnly = call.query("is_bet") == "1"
        return events.filter { event ->
            val game = games[event["game_id"].toString()]
            (assort == null || game?.get("assort") == assort) &&
                (gameIds.isEmpty() || event["game_id"].toString() in gameIds) &&
                (!betOnly || (event["can_bet"] as Number).toInt() == 1)
        }
    }

    private fun statusOf(event: Map<String, Any?>) = (event["event_status"] as Number).toInt()

    private fun game(game: Map<String, Any?>): Map<String, Any?> = linkedMapOf(
        "id" to game["id"], "name" to game["name"], "icon" to game["icon"], "img" to game["img"],
        "black_img" to game["black_img"], "event_num" to events.count { it["game_id"] == game["id"] }
    )

    private fun team(id: String, name: Any?, score: Any?) = linkedMapOf(
        "id" to id, "name" to name, "icon" to "", "result" to "", "position" to 0, "win_num" to 0, "score" to score
    )

    /** A match as the list row (SupportEvent) shows it to uid. */
    private fun row(event: Map<String, Any?>, uid: Long?): Map<String, Any?> {
        val id = event["id"].toString()
        val game = games.getValue(event["game_id"].toString())
        val status = statusOf(event)
        val canBet = (event["can_bet"] as Number).toInt()
        val begin = (event["begin_time"] as Number).toLong()
        @Suppress("UNCHECKED_CAST")
        val ops = (event["ops"] as List<List<Any?>>).mapIndexed { i, op ->
            linkedMapOf("bet_roll_status" to "0", "bet_status" to canBet.toString(), "group_id" to "1", "id" to "$id-$i",
                "name" to op[0], "odds" to op[1], "status" to "1", "result" to "")
        }
        return linkedMapOf(
            "id" to id, "sourceid" to 0, "assort" to game["assort"].toString().toInt(), "begin_time" to begin, "period" to 0,
            "begin_time_str" to SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(begin * 1000)),
            "event_status" to status, "event_status_str" to statuses.firstOrNull { (it["id"] as Number).toInt() == status }?.get("name"),
            "support_status" to canBet, "support_status_str" to if (canBet == 1) "可竞猜" else "未开盘",
            "play_count" to ops.size.toString(), "bo" to event["bo"], "is_follow" to 0, "is_live" to if (status == 1) 1 else 0,
            "is_roll" to 0, "support_mode" to 0, "is_inplay" to if (status == 1) 1 else 0, "is_inplay_support" to 0,
            "is_finish" to if (status == 3) 1 else 0,
            "league" to linkedMapOf("id" to game["id"], "name" to event["league"], "name_en" to null, "alias" to null, "event_num" to 0),
            "game" to game(game),
            "home_team" to team("$id-h", event["home"], event["home_score"]),
            "away_team" to team("$id-a", event["away"], event["away_score"]),
            "appoint_status" to if (uid != null && isAppointed(uid, id)) 1 else 0,
            "limit_customer" to 0, "min_bet" to 100,
            "plays_info" to linkedMapOf("can_bet" to canBet, "draw_status" to 0, "desc" to "", "group_id" to "1",
                "group_name" to "胜负", "id" to "$id-p", "is_roll" to 0, "name" to "胜负", "op" to ops)
        )
    }

    private fun loadTabSeed(): Map<String, Any?> {
        val text = EventTabRoutes::class.java.classLoader?.getResourceAsStream("server/event_tab.json")
            ?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: File("stubs/server/event_tab.json").readText(Charsets.UTF_8)
        return gson.fromJson(text, object : com.google.gson.reflect.TypeToken<Map<String, Any?>>() {}.type)
    }
}
