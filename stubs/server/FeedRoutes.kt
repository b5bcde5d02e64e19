// Stand-in for the app's API server: the 推荐 tab's endpoints — the home navigation (awt.nav.home),
// adverts by position, live rooms, the latest events (ServerState's matches), articles page by page and one article's
// content, video categories and a category's videos page by page — answered from the lists kept
// here, seeded from feed.json.
package server

import java.util.Collections

object FeedRoutes : Routes {
    private const val NAVIGATION = "awt.nav.home"

    private val navigation = LinkedHashMap<String, Any?>()
    /** The rows of the home navigation, in tab order. */
    val rows = ArrayList<MutableMap<String, Any?>>()
    /** Adverts by position (awt.adverts.headline, awt.adverts.article), in banner order. */
    val adverts = LinkedHashMap<String, MutableList<MutableMap<String, Any?>>>()
    val rooms = ArrayList<MutableMap<String, Any?>>()
    /** The rules shown above the latest events. */
    var tips: String = ""
    /** The latest events: ids of ServerState's matches. */
    val eventIds = ArrayList<String>()
    /** Articles, newest first; each keeps its author and content for the article screen. */
    val articles = ArrayList<MutableMap<String, Any?>>()
    val categories = ArrayList<MutableMap<String, Any?>>()
    /** Videos, newest first; each names its category_id. */
    val videos = ArrayList<MutableMap<String, Any?>>()
    /** Paths answered as by a server that is down. */
    val unavailable: MutableSet<String> = Collections.synchronizedSet(HashSet())

    init {
        reset()
    }

    /** Back to the seed; its times count from now. */
    @Synchronized
    fun reset() {
        val seed = loadSeed("feed.json")
        val now = System.currentTimeMillis() / 1000
        navigation.clear()
        navigation.putAll(seed.obj("navigation"))
        rows.clear()
        rows.addAll(list(navigation["rows"]))
        adverts.clear()
        seed.obj("adverts").forEach { (position, items) -> adverts[position] = list(items) }
        rooms.clear()
        list(seed["rooms"]).forEach {
            it["start_time"] = now + (it.remove("start_in_minutes") as Number).toLong() * 60
            rooms.add(it)
        }
        tips = seed.obj("latest")["tips"]?.toString() ?: ""
        eventIds.clear()
        (seed.obj("latest")["match_ids"] as List<*>).forEach { eventIds.add(it.toString()) }
        articles.clear()
        list(seed["articles"]).forEach {
            val time = now - (it.remove("create_in_minutes_ago") as Number).toLong() * 60
            it["create_time"] = time
            it["update_time"] = time
            articles.add(it)
        }
        categories.clear()
        categories.addAll(list(seed["categories"]))
        videos.clear()
        videos.addAll(list(seed["videos"]))
        unavailable.clear()
    }

    override fun answer(call: Call): Answer? {
        val path = call.path
        when (path) {
            "system/apps/get_navigation" -> if (call.query("assort") != NAVIGATION) return null
            "system/apps/get_advert_list", "live/room/get_list", "market/event/get_latest_list",
            "media/article/get_list", "media/article/get_info",
            "media/video/get_category_list", "media/video/get_list" -> Unit
            else -> return null
        }
        if (path in unavailable) return Answer(500, null, "服务暂不可用")
        synchronized(this) {
            return when (path) {
                "system/apps/get_navigation" -> ok(LinkedHashMap(navigation).apply { put("rows", rows.map { LinkedHashMap(it) }) })
                "system/apps/get_advert_list" -> ok(adverts[call.query("position")].orEmpty().map { LinkedHashMap(it) })
                "live/room/get_list" -> ok(rooms.map { LinkedHashMap(it) })
                "market/event/get_latest_list" -> ok(mapOf("tips" to tips, "rows" to eventIds.map { call.state.matchCard(it) }))
                "media/article/get_list" -> ok(articlePage(call).map { article ->
                    LinkedHashMap(article).apply { remove("author"); remove("content") }
                })
                "media/article/get_info" -> articleInfo(call.query("id"))
                "media/video/get_category_list" -> ok(categories.map { LinkedHashMap(it) })
                else -> ok(videoPage(call).map { LinkedHashMap(it) }) // media/video/get_list
            }
        }
    }

    /** The articles after latest_id (from the newest without it), at most limit, of category_id if given. */
    private fun articlePage(call: Call): List<Map<String, Any?>> {
        val category = call.query("category_id")
        val matching = articles.filter { article ->
            (category == null || article["category_id"] == category) &&
                (call.query("has_video") != "1" || (article["assort"] as Number).toInt() == 2) &&
                (call.query("has_link") != "1" || (article["is_link"] as Number).toInt() == 1)
        }
        return page(matching, call.query("latest_id"), call.query("limit"))
    }

    /** The videos of category_id after latest_id (from the newest without it), at most limit. */
    private fun videoPage(call: Call): List<Map<String, Any?>> {
        val category = call.query("category_id")
        return page(videos.filter { category == null || it["category_id"] == category }, call.query("latest_id"), call.query("limit"))
    }

    private fun page(items: List<Map<String, Any?>>, latestId: String?, limit: String?): List<Map<String, Any?>> {
        val start = if (latestId.isNullOrEmpty()) 0 else items.indexOfFirst { it["id"] == latestId } + 1
        if (latestId != null && latestId.isNotEmpty() && start == 0) return emptyList()
        return items.drop(start).take(limit?.toIntOrNull() ?: 10)
    }

    /** One article with its author and content; reading it counts one view. */
    private fun articleInfo(id: String?): Answer {
        val article = articles.firstOrNull { it["id"] == id } ?: return Answer(404, null, "文章不存在")
        article["views"] = (article["views"] as Number).toLong() + 1
        return ok(LinkedHashMap(article))
    }

    @Suppress("UNCHECKED_CAST")
    private fun list(value: Any?): MutableList<MutableMap<String, Any?>> =
        (value as? List<Map<String, Any?>>).orEmpty().mapTo(ArrayList()) { LinkedHashMap(it) }
}
