// Stand-in for the app's API server, in-process on localhost: the Me page's navigation rows.
package server

/** system/apps/get_navigation for the Me page's two assorts, from me_seed.json. */
object MeRoutes : Routes {
    private val seed: Map<String, Any?> by lazy { loadSeed("me_seed.json") }

    /** While set, the Me page's navigation answers as a server that is down. */
    @Volatile
    var unavailable = false

    override fun answer(call: Call): Answer? {
        if (call.path != "system/apps/get_navigation") return null
        val assort = call.query("assort") ?: return null
        if (!assort.startsWith("awt.nav.personal.")) return null
        return if (unavailable) Answer(500, null, "服务暂不可用") else ok(seed[assort])
    }
}
