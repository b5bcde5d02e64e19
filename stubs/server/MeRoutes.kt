// Stand-in for the app's API server, in-process on localhost: the Me page's navigation rows.
package server

import com.google.gson.reflect.TypeToken
import java.io.File

/** system/apps/get_navigation for the Me page's two assorts, from me_seed.json. */
object MeRoutes : Routes {
    private val seed: Map<String, Any?> by lazy {
        val text = MeRoutes::class.java.classLoader?.getResourceAsStream("server/me_seed.json")
            ?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: File("stubs/server/me_seed.json").readText(Charsets.UTF_8)
        gson.fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type)
    }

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
