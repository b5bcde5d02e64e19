package app.ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onEnd] with the list and its last visible position whenever a scroll or layout shows one
 * of the last [offset] + 1 items, so the caller can load the next page when that row is its "more"
 * row.
 */
open class OnScrollEndListener(
    private val offset: Int = 0,
    private val onEnd: (RecyclerView, Int) -> Any?
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = recyclerView.adapter?.itemCount ?: return
        val last = manager.findLastVisibleItemPosition()
        if (last != RecyclerView.NO_POSITION && last >= count - 1 - offset) {
            onEnd(recyclerView, last)
        }
    }
}
