// Stand-in for the app's API server: the invite code and the invite reward records.
package server

object InviteRoutes : Routes {
    private class Invitee(val uid: Long, val id: Int, val msg: String)

    private val invitees = ArrayList<Invitee>()  // oldest first
    private var nextId = 1

    /** The user's invite code. */
    @JvmStatic
    fun codeOf(uid: Long): String = "K" + uid.toString(36).uppercase()

    /**
     * Records a friend the user invited, shown as [msg], and books [reward] (hundredths of 拇指分)
     * to the user's bounty and invite-reward totals. Returns the record's id.
     */
    @JvmStatic
    @Synchronized
    fun addInvitee(state: ServerState, uid: Long, msg: String, reward: Long): Int {
        val id = nextId++
        invitees.add(Invitee(uid, id, msg))
        if (reward > 0) {
            WalletRoutes.addRecord(state, uid, 1, reward, 1, "邀请奖励", msg)
            state.addToFund(uid, "total_invite_reward", reward)
        }
        return id
    }

    private fun info(uid: Long): Map<String, Any?> {
        val seed = walletSeed.obj("invite")
        val answer = LinkedHashMap(seed)
        answer["code"] = codeOf(uid)
        answer["url"] = "${seed["url"]}?code=${codeOf(uid)}"
        return answer
    }

    /** The user's records after record [latestId] (0: from the newest), newest first, and the reward total. */
    @Synchronized
    private fun list(state: ServerState, uid: Long, latestId: Int, limit: Int): Map<String, Any?> {
        val rows = invitees.asReversed().asSequence()
            .filter { it.uid == uid && (latestId == 0 || it.id < latestId) }
            .take(limit).map { mapOf("id" to it.id, "msg" to it.msg) }.toList()
        val total = "%.2f".format(state.fund(uid).long("total_invite_reward") / 100.0)
        return mapOf("total" to total, "list" to rows)
    }

    override fun answer(call: Call): Answer? {
        if (call.path != "invite/code" && call.path != "invite/list") return null
        val uid = call.uid ?: return notSignedIn
        return if (call.path == "invite/code") {
            ok(info(uid))
        } else {
            ok(list(call.state, uid, call.query("latest_id")?.toIntOrNull() ?: 0, call.query("limit")?.toIntOrNull() ?: 10))
        }
    }
}
