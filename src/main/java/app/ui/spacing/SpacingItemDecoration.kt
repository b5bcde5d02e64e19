/*
 * Picks one Spacing per item, then sets the item's offsets from its place in the layout. That
 * place is its column and row in a grid or its index along a linear list; any other layout manager
 * gets all four edges.
 */
package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a list (linear or grid) by a [Spacing]: the rule "type_between_<a>_and_<b>"
 * for an item of view type b after one of type a, the rule "footer" for the last item, else
 * [default]. The third argument is unused (always false where the lists are built).
 */
class SpacingItemDecoration(
    private val default: Spacing?,
    private val rules: Map<String, Spacing> = emptyMap(),
    @Suppress("unused") private val flag: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        // Items with no adapter position, such as views being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val count = adapter.itemCount
        val last = position == count - 1
        val type = adapter.getItemViewType(position)
        // The between rule wins over footer, and footer wins over default. With view types 1 then
        // 2, the second item looks up "type_between_1_and_2" first. No match and no default leave
        // the item with no offsets.
        val spacing = (if (position > 0) rules["type_between_${adapter.getItemViewType(position - 1)}_and_$type"] else null)
            ?: (if (last) rules["footer"] else null)
            ?: default
            ?: return
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spans = manager.spanCount
                val lookup = manager.spanSizeLookup
                val column = lookup.getSpanIndex(position, spans)
                val row = lookup.getSpanGroupIndex(position, spans)
                val lastRow = lookup.getSpanGroupIndex(count - 1, spans)
                // Splits the horizontal gap across columns with integer division. With 3 spans and
                // horizontal 30, column 0 gets right 20, column 1 gets left 10 and right 10, and
                // column 2 gets left 20, so each inner gap is 30. The first column's left is start
                // and the last column's right is end.
                outRect.left = if (column == 0) spacing.start else column * spacing.horizontal / spans
                outRect.right = if (column + lookup.getSpanSize(position) >= spans) spacing.end
                else spacing.horizontal - (column + 1) * spacing.horizontal / spans
                outRect.top = if (row == 0) spacing.top else spacing.vertical
                // The last row is the span group of the final item, so every item in that row gets
                // bottom, not only the final one.
                outRect.bottom = if (row == lastRow) spacing.bottom else 0
            }
            is LinearLayoutManager -> if (manager.orientation == RecyclerView.HORIZONTAL) {
                outRect.left = if (position == 0) spacing.start else spacing.horizontal
                outRect.right = if (last) spacing.end else 0
                outRect.top = spacing.top
                outRect.bottom = spacing.bottom
            } else {
                // Only the first item gets top and only the last gets bottom; the gap between rows
                // is vertical, placed on the lower item's top.
                outRect.top = if (position == 0) spacing.top else spacing.vertical
                outRect.bottom = if (last) spacing.bottom else 0
                outRect.left = spacing.start
                outRect.right = spacing.end
            }
            else -> outRect.set(spacing.start, spacing.top, spacing.end, spacing.bottom)
        }
    }
}
