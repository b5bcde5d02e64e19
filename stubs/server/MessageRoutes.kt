// Stand-in for the app's API server: the message endpoints (list by assort, mark read), answered
// from the users' messages in ServerState.
package server

object MessageRoutes : Routes {
    /** While set, the message endpoints answer as a server that is down. */
    @Volatile
    var unavailable = false

    override fun answer(call: Call): Answer? {
        if (call.path != "base/message/get_list" && call.path != "base/message/read") return null
        if (unavailable) return Answer(500, null, "服务暂不可用")
        val uid = call.uid ?: return notSignedIn
        val state = call.state
        return if (call.path == "base/message/get_list") {
            ok(state.messageList(uid, call.query("assort")?.toIntOrNull()))
        } else {
            val id = call.query("id")?.toLongOrNull()
            if (id != null && state.markMessageRead(uid, id)) ok(null) else Answer(400, null, "消息不存在")
        }
    }
}
