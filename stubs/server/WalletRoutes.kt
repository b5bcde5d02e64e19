// Stand-in for the app's API server: the wallet's endpoints (fund history, credit exchange, member
// levels, the rewards centre's tiles), answered from the users' funds in ServerState and the
// records kept here.
package server

internal val walletSeed: Map<String, Any?> by lazy { loadSeed("wallet.json") }

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.list(key: String): List<Map<String, Any?>> = this[key] as? List<Map<String, Any?>> ?: emptyList()

internal fun Map<String, Any?>.long(key: String): Long = (this[key] as? Number)?.toLong() ?: 0L

object WalletRoutes : Routes {
    /** Fund type 0 is 牛豆 (virtual), 1 is 拇指分 (bounty). */
    private val balanceKeys = listOf("virtual_balance", "bounty_balance")

    private class Record(val uid: Long, val fundType: Int, val fields: Map<String, Any?>)

    private val records = ArrayList<Record>()      // every user's records, oldest first
    private val shopCredit = HashMap<Long, Long>()  // uid -> shop credit bought with 拇指分
    private var nextId = 1

    /**
     * Books a trade of [amount] (hundredths) on the user's fund [fundType], in (inOut 1) or out,
     * moving that balance in ServerState.funds, and keeps its record. Returns the record.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun addRecord(
        state: ServerState, uid: Long, fundType: Int, amount: Long, inOut: Int, title: String,
        desc: String = title, time: Long = System.currentTimeMillis() / 1000
    ): Map<String, Any?> {
        val balance = state.addToFund(uid, balanceKeys[fundType], if (inOut == 1) amount else -amount)
        val id = nextId++
        val fields = linkedMapOf<String, Any?>(
            "id" to id,
            "order_id" to "F%08d".format(id),
            "amount" to amount,
            "balance" to balance,
            "create_time" to time,
            "desc" to desc,
            "trade_type" to fundType + 1,
            "trade_type_title" to title,
            "trade_sub_type" to 0,
            "trade_sub_type_title" to title,
            "in_out_type" to inOut
        )
        records.add(Record(uid, fundType, fields))
        return fields
    }

    @Synchronized
    private fun page(uid: Long, fundType: Int, latestId: Int?, limit: Int): List<Map<String, Any?>> =
        records.asReversed().asSequence()
            .filter { it.uid == uid && it.fundType == fundType }
            .filter { latestId == null || (it.fields["id"] as Int) < latestId }
            .take(limit).map { it.fields }.toList()

    /** Moves [amounts] of 拇指分 into shop credit; an amount above the balance is refused. */
    @Synchronized
    private fun creditToFund(state: ServerState, uid: Long, amounts: Long): Answer {
        if (amounts <= 0) return Answer(400, null, "兑换积分必须大于0")
        if (amounts > state.fund(uid).long("bounty_balance")) return Answer(400, null, "拇指分余额不足")
        addRecord(state, uid, 1, amounts, 0, "积分兑换")
        val credit = (shopCredit[uid] ?: 0L) + amounts
        shopCredit[uid] = credit
        return Answer(200, mapOf("shop_url" to "${walletSeed["shop_url"]}?credit=$credit"), "兑换成功")
    }

    override fun answer(call: Call): Answer? {
        when (call.path) {
            "system/commons/get_member_levels" -> return ok(walletSeed.list("member_levels"))
            "system/apps/get_navigation" ->
                return if (call.query("assort") == "awt.nav.fenrevel") ok(walletSeed["fenrevel"]) else null
            "wallet/fund/get_capital_list", "wallet/fund/credit_to_fund" -> Unit
            else -> return null
        }
        val uid = call.uid ?: return notSignedIn
        return if (call.path == "wallet/fund/get_capital_list") {
            ok(page(uid, call.query("fund_type")?.toIntOrNull() ?: 0, call.query("latest_id")?.toIntOrNull(),
                call.query("limit")?.toIntOrNull() ?: 10))
        } else {
            creditToFund(call.state, uid, call.form()["amounts"]?.toLongOrNull() ?: 0L)
        }
    }
}
