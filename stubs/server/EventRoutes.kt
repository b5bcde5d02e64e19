// Stand-in for the app's API server: the event-detail endpoints (detail, tabs, analysis, videos,
// appointments, bets). Events, analyses and videos come from events.json; appointments and bets
// are kept here per user, and a bet takes its amount from the user's fund in ServerState.
package server

import com.google.gson.reflect.TypeToken
import java.io.File

object EventRoutes : Routes {
    private val seed: Map<String, Any?> = loadEventSeed()

    /** Events by id, as the detail answers them (appoint_status and bet_amount are per user). */
    private val events = LinkedHashMap<String, MutableMap<String, Any?>>()
    private val analyses = HashMap<String, Any?>()
    private val videos = HashMap<String, Any?>()
    fun hasEvent(id: String) = id in events

    /** uid -> ids of the matches the user appointed. */
    val appointments = HashMap<Long, MutableSet<String>>()
    /** Every bet placed, oldest first. */
    val bets = ArrayList<Bet>()

    class Bet(val uid: Long, val matchId: String, val ruleId: String, val optKey: String, val amount: Long)

    init {
        reset()
    }

    /** Back to the seed: events, analyses and videos as seeded, no appointments and no bets. */
    @JvmStatic
    @Synchronized
    fun reset() {
        events.clear()
        @Suppress("UNCHECKED_CAST")
        for (event in seed["events"] as List<Map<String, Any?>>) events[event["id"].toString()] = deepCopy(event)
        analyses.clear()
        analyses.putAll(seed.obj("analyses"))
        videos.clear()
        videos.putAll(seed.obj("videos"))
        appointments.clear()
        bets.clear()
    }

    /** Changes a seeded event in place (for example a new score), as the event's progress does. */
    @JvmStatic
    @Synchronized
    fun update(matchId: String, change: java.util.function.Consumer<MutableMap<String, Any?>>) {
        change.accept(events.getValue(matchId))
    }

    override fun answer(call: Call): Answer? = synchronized(this) {
        when (call.path) {
            "system/apps/get_navigation" ->
                if (call.query("assort") == "awt.nav.event.detail") ok(seed["navigation"]) else null
            "market/event/get_info" -> eventInfo(call)
            "market/event/get_match_analyze" -> withEvent(call.query("match_id")) { ok(analyses[it]) }
            "market/event/get_video_list" -> withEvent(call.query("match_id")) { ok(videos[it] ?: emptyList<Any>()) }
            "market/event/appointment" -> appoint(call)
            "market/event/bet" -> bet(call)
            else -> null
        }
    }

    private fun withEvent(matchId: String?, answer: (String) -> Answer): Answer =
        if (matchId != null && matchId in events) answer(matchId) else Answer(40004, null, "赛事不存在")

    private fun eventInfo(call: Call): Answer = withEvent(call.query("match_id")) { id ->
        val info = deepCopy(events.getValue(id))
        val uid = call.uid
        info["appoint_status"] = if (uid != null && id in appointments[uid].orEmpty()) 1 else 0
        for (sp in info.list("sp")) {
            for (op in sp.list("op")) {
                op["bet_amount"] = bets.filter {
                    it.uid == uid && it.matchId == id && it.ruleId == sp["id"] && it.optKey == op["id"]
                }.sumOf { it.amount }
            }
        }
        ok(info)
    }

    /** op_type "1" appoints the match, "2" cancels the appointment. */
    private fun appoint(call: Call): Answer {
        val uid = call.uid ?: return notSignedIn
        val form = call.form()
        return withEvent(form["match_id"]) { id ->
            val mine = appointments.getOrPut(uid) { LinkedHashSet() }
            when (form["op_type"]) {
                "1" -> {
                    mine.add(id)
                    ok(null).copy("预约成功")
                }
                "2" -> {
                    mine.remove(id)
                    ok(null).copy("已取消预约")
                }
                else -> Answer(40001, null, "参数错误")
            }
        }
    }

    /**
     * A bet on option opt_key of market rule_id: the market must take bets and the option be open
     * (its roll status while the match is rolling), the amount (hundredths) within min_bet and
     * limit_customer and the balance; it is taken from the virtual balance first, then the bounty.
     */
    private fun bet(call: Call): Answer {
        val uid = call.uid ?: return notSignedIn
        val form = call.form()
        return withEvent(form["match_id"]) { id ->
            val event = events.getValue(id)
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
            bets.add(Bet(uid, id, sp["id"].toString(), op["id"].toString(), amount))
            ok(null).copy("助力成功")
        }
    }

    private fun Answer.copy(msg: String) = Answer(status, data, msg)

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.list(key: String): List<MutableMap<String, Any?>> =
        this[key] as? List<MutableMap<String, Any?>> ?: emptyList()

    private fun Map<String, Any?>.long(key: String): Long = (this[key] as? Number)?.toLong() ?: 0L

    private fun Map<String, Any?>.int(key: String): Int = (this[key] as? Number)?.toInt() ?: 0

    @Suppress("UNCHECKED_CAST")
    private fun deepCopy(value: Map<String, Any?>): MutableMap<String, Any?> =
        gson.fromJson(gson.toJson(value), object : TypeToken<LinkedHashMap<String, Any?>>() {}.type)

    /** Reads resource "server/events.json", or the file stubs/server/events.json under the working dir. */
    private fun loadEventSeed(): Map<String, Any?> {
        val text = EventRoutes::class.java.classLoader?.getResourceAsStream("server/events.json")
            ?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: File("stubs/server/events.json").readText(Charsets.UTF_8)
        return gson.fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type)
    }
}
