package app.ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onEnd with the last visible position once a list is scrolled to within offset rows of its
 * end. The screens check there whether that row is their "more" row.
 */
class OnScrollEndListener(
    private val offset: Int = 0,
    private val onEnd: (RecyclerView, Int) -> Any?
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val last = manager.findLastVisibleItemPosition()
        val count = recyclerView.adapter?.itemCount ?: 0
        if (last != RecyclerView.NO_POSITION && last >= count - 1 - offset) {
            onEnd(recyclerView, last)
        }
    }
}
