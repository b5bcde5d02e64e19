// R8 name of BRVAH's BaseLoadMoreModule, as a view of an adapter's real module with the members
// the decompiled code calls: f = loadMoreComplete, g = loadMoreEnd, i = isEnableLoadMore,
// a = the load-more listener.
package e.b.a.a.a.a

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule

class a(private val module: BaseLoadMoreModule) {
    fun f() = module.loadMoreComplete()

    fun g() = module.loadMoreEnd()

    fun i(enable: Boolean) {
        module.isEnableLoadMore = enable
    }

    var a: OnLoadMoreListener? = null
        set(value) {
            field = value
            module.setOnLoadMoreListener(value)
        }
}
