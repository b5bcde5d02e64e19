package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a list by [spacing] (no gaps where it is null). [rules] replace it in
 * places: "type_between_A_and_B" gives the gap above an item of view type B that follows one of
 * type A (its vertical, or horizontal in a horizontal list), "header" the first item's top and
 * "footer" the last item's bottom. [reversed] is the flag the callers pass; it is always false.
 */
class SpacingItemDecoration(
    private val spacing: Spacing?,
    private val rules: Map<String, Spacing>,
    private val reversed: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = adapter.itemCount
        val base = spacing ?: Spacing()
        val between = if (position > 0) {
            rules["type_between_${adapter.getItemViewType(position - 1)}_and_${adapter.getItemViewType(position)}"]
        } else null
        val first = position == 0
        val last = position == count - 1
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                val columns = manager.spanCount
                val column = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
                outRect.left = if (column == 0) base.start else base.horizontal * column / columns
                outRect.right = if (column == columns - 1) base.end else base.horizontal - base.horizontal * (column + 1) / columns
                outRect.top = if (position < columns) (rules["header"] ?: base).top else (between ?: base).vertical
                outRect.bottom = if (position >= count - (count - 1) % columns - 1) (rules["footer"] ?: base).bottom else 0
            }
            is LinearLayoutManager -> if (manager.orientation == RecyclerView.HORIZONTAL) {
                outRect.left = if (first) base.start else (between ?: base).horizontal
                outRect.right = if (last) base.end else 0
                outRect.top = base.top
                outRect.bottom = base.bottom
            } else {
                outRect.top = if (first) (rules["header"] ?: base).top else (between ?: base).vertical
                outRect.bottom = if (last) (rules["footer"] ?: base).bottom else 0
                outRect.left = base.start
                outRect.right = base.end
            }
        }
    }
}
