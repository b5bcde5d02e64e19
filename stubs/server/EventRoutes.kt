// Stand-in for the app's API server: the event-detail endpoints (detail, tabs, analysis, videos,
// bets). The matches are ServerState's; analyses and videos come from events.json. A bet takes its
// amount from the user's fund in ServerState and is the user's order in BetRoutes.
package server

object EventRoutes : Routes {
    private val seed: Map<String, Any?> = loadSeed("events.json")
    private val analyses = seed.obj("analyses")
    private val videos = seed.obj("videos")

    /** Back to the seed: the matches as seeded (ServerState.resetMatches), no appointments. */
    @JvmStatic
    fun reset() = StandInServer.state.resetMatches()

    /** Changes a match in place (for example a new score), as the match's progress does. */
    @JvmStatic
    fun update(matchId: String, change: java.util.function.Consumer<MutableMap<String, Any?>>) {
        synchronized(StandInServer.state) { change.accept(StandInServer.state.matches.getValue(matchId)) }
    }

    override fun answer(call: Call): Answer? = synchronized(this) {
        when (call.path) {
            "system/apps/get_navigation" ->
                if (call.query("assort") == "awt.nav.event.detail") ok(seed["navigation"]) else null
            "market/event/get_info" -> eventInfo(call)
            "market/event/get_match_analyze" -> withEvent(call, call.query("match_id")) { ok(analyses[it]) }
            "market/event/get_video_list" -> withEvent(call, call.query("match_id")) { ok(videos[it] ?: emptyList<Any>()) }
            "market/event/bet" -> bet(call)
            else -> null
        }
    }

    private fun withEvent(call: Call, matchId: String?, answer: (String) -> Answer): Answer =
        if (matchId != null && matchId in call.state.matches) answer(matchId) else Answer(40004, null, "赛事不存在")

    private fun eventInfo(call: Call): Answer = withEvent(call, call.query("match_id")) { id ->
        val uid = call.uid
        val info = call.state.matchInfo(id, uid)!!
        for (sp in info.list("sp")) {
            for (op in sp.list("op")) {
                op["bet_amount"] = if (uid == null) 0L else BetRoutes.betAmount(uid, id, sp["name"], op["name"])
            }
        }
        ok(info)
    }

    /**
     * A bet on option opt_key of market rule_id: the market must take bets and the option be open
     * (its roll status while the match is rolling), the amount (hundredths) within min_bet and
     * limit_customer and the balance; it is taken from the virtual balance first, then the bounty,
     * and placed as the user's order.
     */
    private fun bet(call: Call): Answer {
        val uid = call.uid ?: return notSignedIn
        val form = call.form()
        return withEvent(call, form["match_id"]) { id ->
            val event = call.state.matchInfo(id, uid)!!
            val sp = event.list("sp").firstOrNull { it["id"] == form["rule_id"] }
                ?: return@withEvent Answer(40001, null, "玩法不存在")
            val op = sp.list("op").firstOrNull { it["id"] == form["opt_key"] }
                ?: return@withEvent Answer(40001, null, "选项不存在")
            val rolling = event.int("event_status") == 1 && event.int("is_roll") == 1
            val open = (if (rolling) op["bet_roll_status"] else op["bet_status"]) == "1"
            if (sp.int("can_bet") != 1 || !open) return@withEvent Answer(40002, null, "该选项已封盘")
            val amount = form["amount"]?.toLongOrNull() ?: return@withEvent Answer(40001, null, "金额错误")
            if (amount < event.long("min_bet")) {
                return@withEvent Answer(40003, null, "每笔金额必须大于${event.long("min_bet") / 100}")
            }
            if (amount > event.long("limit_customer")) return@withEvent Answer(40003, null, "超出最大金额")
            synchronized(call.state) {
                val fund = call.state.funds.getValue(uid)
                val virtual = fund.long("virtual_balance")
                val bounty = fund.long("bounty_balance")
                if (amount > virtual + bounty) return@withEvent Answer(40005, null, "您的余额不足")
                val fromVirtual = minOf(virtual, amount)
                fund["virtual_balance"] = virtual - fromVirtual
                fund["bounty_balance"] = bounty - (amount - fromVirtual)
            }
            BetRoutes.placeOrder(uid, id, sp["name"].toString(), op["name"].toString(), op["odds"].toString(), amount)
            ok(null).copy("助力成功")
        }
    }

    private fun Answer.copy(msg: String) = Answer(status, data, msg)

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.list(key: String): List<MutableMap<String, Any?>> =
        this[key] as? List<MutableMap<String, Any?>> ?: emptyList()

    private fun Map<String, Any?>.long(key: String): Long = (this[key] as? Number)?.toLong() ?: 0L

    private fun Map<String, Any?>.int(key: String): Int = (this[key] as? Number)?.toInt() ?: 0
}
