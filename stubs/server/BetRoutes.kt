// Stand-in for the app's API server: bet orders (list by status, one order) and match appointments
// (list, book, cancel), kept per user; the matches are ServerState's. Settling an order leaves a
// bet-result notice in ServerState, as the server does when a match is drawn.
package server

object BetRoutes : Routes {
    private val matches get() = StandInServer.state.matches

    private val orders = HashMap<Long, MutableList<MutableMap<String, Any?>>>()   // uid -> orders, oldest first
    /** uid -> booked match ids, as every match route reads them. */
    private val appointments get() = StandInServer.state.appointments
    private var nextOrder = 1L

    /** While set, the order and appointment lists answer as a server that is down. */
    @Volatile
    var unavailable = false

    private fun fail(msg: String) = Answer(400, null, msg)

    override fun answer(call: Call): Answer? {
        val paths = setOf(
            "market/betting/get_order_list", "market/betting/get_order_info",
            "market/event/get_appointment_list", "market/event/appointment"
        )
        if (call.path !in paths) return null
        val uid = call.uid ?: return notSignedIn
        if (unavailable && call.path != "market/event/appointment") return Answer(500, null, "服务暂不可用")
        return when (call.path) {
            "market/betting/get_order_list" -> ok(
                orderList(uid, call.query("status")?.toIntOrNull(), call.query("latest_id"), limitOf(call))
            )
            "market/betting/get_order_info" -> orderInfo(uid, call.query("id"))?.let { ok(it) } ?: fail("订单不存在")
            "market/event/get_appointment_list" -> ok(appointmentList(uid, call.query("latest_id"), limitOf(call)))
            else -> {
                val form = call.form()
                appoint(uid, form["op_type"], form["match_id"])
            }
        }
    }

    private fun limitOf(call: Call) = call.query("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 10

    /** The rows after the one whose id is [latestId] (all rows for none or "0"), at most [limit]. */
    private fun <T> pageAfter(rows: List<T>, latestId: String?, limit: Int, id: (T) -> String): List<T> {
        val start = if (latestId.isNullOrEmpty() || latestId == "0") 0
        else rows.indexOfFirst { id(it) == latestId }.let { if (it < 0) rows.size else it + 1 }
        return rows.drop(start).take(limit)
    }

    /**
     * Places an order of [amount] (in hundredths) on [match] for the user, waiting for the draw;
     * returns its order id.
     */
    @Synchronized
    fun placeOrder(uid: Long, matchId: String, spName: String, oddsName: String, odds: String, amount: Long,
                   createTime: Long = System.currentTimeMillis() / 1000): String {
        val match = matches.getValue(matchId)
        val seq = nextOrder++
        val order = linkedMapOf<String, Any?>(
            "id" to seq.toString(),
            "order_id" to "BO" + (100000 + seq),
            "match_id" to matchId.toInt(),
            "match_name" to "${team(match, "home_team")["name"]}VS${team(match, "away_team")["name"]}",
            "create_time" to createTime,
            "amount" to amount,
            "return_amount" to 0L,
            "sp_name" to spName,
            "odds" to odds,
            "odds_name" to oddsName,
            "prize_odds_name" to "",
            "lottery_result" to 0,
            "game" to match["game"]
        )
        orders.getOrPut(uid) { ArrayList() }.add(order)
        return order["order_id"] as String
    }

    /**
     * Draws the user's order: [result] 1 guessed, 2 missed, 3 or 4 stake returned; leaves a
     * bet-result notice for the user in [state].
     */
    @Synchronized
    fun settle(state: ServerState, uid: Long, orderId: String, result: Int, prizeOddsName: String) {
        val order = orders[uid].orEmpty().first { it["order_id"] == orderId }
        val amount = (order["amount"] as Number).toLong()
        val odds = order["odds"].toString().toDoubleOrNull() ?: 1.0
        order["lottery_result"] = result
        order["prize_odds_name"] = prizeOddsName
        order["return_amount"] = when (result) {
            1 -> Math.round(amount * odds)
            3, 4 -> amount
            else -> 0L
        }
        val match = matches.getValue(order["match_id"].toString())
        state.addBetNotice(uid, mapOf(
            "id" to (order["id"] as String).toInt(),
            "team_a" to team(match, "home_team")["name"],
            "team_b" to team(match, "away_team")["name"],
            "tricks" to order["sp_name"],
            "amount" to (order["return_amount"] as Long / 100).toString(),
            "status" to when (result) { 1 -> "已猜中"; 2 -> "未猜中"; else -> "已走盘" },
            "icon" to ((match["game"] as? Map<*, *>)?.get("icon") ?: "")
        ))
    }

    @Suppress("UNCHECKED_CAST")
    private fun team(match: Map<String, Any?>, side: String) = match[side] as Map<String, Any?>

    /** What the user has bet on option [optionName] of market [marketName] of match [matchId], in hundredths. */
    @Synchronized
    fun betAmount(uid: Long, matchId: String, marketName: Any?, optionName: Any?): Long = orders[uid].orEmpty()
        .filter { it["match_id"].toString() == matchId && it["sp_name"] == marketName && it["odds_name"] == optionName }
        .sumOf { (it["amount"] as Number).toLong() }

    /** The user's orders, newest first, of one lottery result when [status] is given. */
    @Synchronized
    fun orderList(uid: Long, status: Int?, latestId: String?, limit: Int): List<Map<String, Any?>> {
        val rows = orders[uid].orEmpty().reversed()
            .filter { status == null || (it["lottery_result"] as Number).toInt() == status }
        return pageAfter(rows, latestId, limit) { it["id"].toString() }.map { LinkedHashMap(it) }
    }

    @Synchronized
    private fun orderInfo(uid: Long, orderId: String?): Map<String, Any?>? {
        val order = orders[uid].orEmpty().firstOrNull { it["order_id"] == orderId } ?: return null
        val match = matches.getValue(order["match_id"].toString())
        val drawn = (order["lottery_result"] as Number).toInt() != 0
        val result = if (drawn) order["prize_odds_name"] else ""
        return LinkedHashMap(order).apply {
            remove("id")
            this["begin_time"] = match["begin_time"]
            this["bo"] = match["bo"]
            this["league_name"] = (match["league"] as? Map<*, *>)?.get("name")
            this["result"] = result
            this["order_assort"] = "单关"
            this["order_mode"] = "普通下注"
            this["home_team"] = team(match, "home_team")
            this["away_team"] = team(match, "away_team")
        }
    }

    /** The user's booked matches by begin time, as list rows (appoint_status 1). */
    fun appointmentList(uid: Long, latestId: String?, limit: Int): List<Map<String, Any?>> = synchronized(StandInServer.state) {
        val rows = appointments[uid].orEmpty().mapNotNull { matches[it] }
            .sortedWith(compareBy({ (it["begin_time"] as Number).toLong() }, { it["id"].toString() }))
        pageAfter(rows, latestId, limit) { it["id"].toString() }.map { StandInServer.state.matchRow(it["id"].toString(), uid) }
    }

    /** op_type "1" books the match for the user, "2" cancels the booking. */
    fun appoint(uid: Long, opType: String?, matchId: String?): Answer = synchronized(StandInServer.state) {
        if (matchId == null || matchId !in matches) return@synchronized fail("赛事不存在")
        val booked = appointments.getOrPut(uid) { LinkedHashSet() }
        when (opType) {
            "1" -> if (booked.add(matchId)) ok(null).withMsg("预约成功") else fail("已预约该赛事")
            "2" -> if (booked.remove(matchId)) ok(null).withMsg("已取消预约") else fail("未预约该赛事")
            else -> fail("操作类型错误")
        }
    }

    private fun Answer.withMsg(msg: String) = Answer(status, data, msg)
}
