// Stand-in for the app's API server: the 赛事 tab's list endpoints — the category navigation
// (awt.nav.event.assort), a category's games, the status counters and a status's matches page by
// page — answered from ServerState's games, statuses and matches; the navigation is event_tab.json's.
package server

object EventTabRoutes : Routes {
    private const val NAVIGATION = "awt.nav.event.assort"

    private val navigation = LinkedHashMap<String, Any?>()
    /** The category rows of the navigation, in order. */
    val rows = ArrayList<MutableMap<String, Any?>>()
    /** Paths answered as by a server that is down. */
    val unavailable: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    init {
        resetNavigation()
    }

    /** Back to the seed: the navigation, and the matches as seeded (ServerState.resetMatches); no appointments. */
    @Synchronized
    fun reset() {
        resetNavigation()
        StandInServer.state.resetMatches()
    }

    private fun resetNavigation() {
        navigation.clear()
        navigation.putAll(loadSeed("event_tab.json").obj("navigation"))
        rows.clear()
        @Suppress("UNCHECKED_CAST")
        (navigation["rows"] as? List<Map<String, Any?>>).orEmpty().forEach { rows.add(LinkedHashMap(it)) }
        unavailable.clear()
    }

    /** Adds a match of game gameId starting at beginTime (unix seconds). */
    @JvmStatic
    fun addEvent(id: String, gameId: String, beginTime: Long, eventStatus: Int, canBet: Int) {
        StandInServer.state.addMatch(linkedMapOf(
            "id" to id, "game_id" to gameId, "league" to StandInServer.state.games.getValue(gameId)["name"], "home" to "主队$id", "away" to "客队$id",
            "begin_time" to beginTime, "event_status" to eventStatus, "bo" to 3, "can_bet" to canBet, "ops" to listOf(listOf("主胜", "1.90"), listOf("客胜", "1.90"))
        ))
    }

    fun isAppointed(uid: Long, matchId: String): Boolean = StandInServer.state.isAppointed(uid, matchId)

    override fun answer(call: Call): Answer? {
        val path = call.path
        when (path) {
            "system/apps/get_navigation" -> if (call.query("assort") != NAVIGATION) return null
            "market/event/get_game_list", "market/event/get_status_counter", "market/event/get_status_support_list" -> Unit
            else -> return null
        }
        if (path in unavailable) return Answer(500, null, "服务暂不可用")
        val state = call.state
        synchronized(state) {
            return when (path) {
                "system/apps/get_navigation" -> ok(LinkedHashMap(navigation).apply { put("rows", rows.map { LinkedHashMap(it) }) })
                "market/event/get_game_list" -> ok(state.games.values.filter { it["assort"] == call.query("assort") }.map { game(state, it) })
                "market/event/get_status_counter" -> {
                    val matches = filtered(call)
                    ok(state.statuses.map { status ->
                        mapOf("id" to status["id"], "name" to status["name"],
                            "count" to matches.count { statusOf(it) == (status["id"] as Number).toInt() })
                    })
                }
                else -> { // market/event/get_status_support_list
                    val statusId = call.query("status_id")?.toIntOrNull()
                    val matches = filtered(call).filter { statusOf(it) == statusId }
                        .sortedWith(compareBy({ (it["begin_time"] as Number).toLong() }, { it["id"].toString() }))
                    // latest_id: the last match of the page before; the next page starts after it.
                    val after = call.query("latest_id")?.let { id -> matches.indexOfFirst { it["id"].toString() == id } } ?: -1
                    val limit = call.query("limit")?.toIntOrNull() ?: 10
                    ok(matches.drop(after + 1).take(limit).map { state.matchRow(it["id"].toString(), call.uid) })
                }
            }
        }
    }

    /** The matches of the query's category (assort), games (game_ids, comma-joined; none = all) and, with is_bet=1, only those open to bets. */
    private fun filtered(call: Call): List<Map<String, Any?>> {
        val assort = call.query("assort")
        val gameIds = call.query("game_ids")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val betOnly = call.query("is_bet") == "1"
        return call.state.matches.values.filter { event ->
            val game = call.state.games[event["game_id"].toString()]
            (assort == null || game?.get("assort") == assort) &&
                (gameIds.isEmpty() || event["game_id"].toString() in gameIds) &&
                (!betOnly || (event["support_status"] as Number).toInt() == 1)
        }
    }

    private fun statusOf(event: Map<String, Any?>) = (event["event_status"] as Number).toInt()

    private fun game(state: ServerState, game: Map<String, Any?>): Map<String, Any?> = linkedMapOf(
        "id" to game["id"], "name" to game["name"], "icon" to game["icon"], "img" to game["img"],
        "black_img" to game["black_img"], "event_num" to state.matches.values.count { it["game_id"] == game["id"] }
    )
}
