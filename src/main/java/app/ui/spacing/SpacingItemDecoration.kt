package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a vertical or horizontal list or grid by spacing (none when null).
 * overrides replaces it by the keys "type_between_A_and_B" (the gap between an item of view type A
 * and the next of type B) and "footer" (the bottom, or end, of the last item). The third argument
 * (false at every caller) is not used.
 */
class SpacingItemDecoration(
    private val spacing: Spacing?,
    private val overrides: Map<String, Spacing>,
    private val debug: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (position == RecyclerView.NO_POSITION || adapter == null) return
        val count = adapter.itemCount
        val manager = parent.layoutManager
        val spans = (manager as? GridLayoutManager)?.spanCount ?: 1
        val horizontalList = (manager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        val line = position / spans
        val cell = position % spans
        val lastLine = (count - 1) / spans
        val base = spacing ?: Spacing()
        val between = if (position > 0) {
            overrides["type_between_${adapter.getItemViewType(position - 1)}_and_${adapter.getItemViewType(position)}"]
        } else null
        val gap = if (horizontalList) between?.horizontal ?: base.horizontal else between?.vertical ?: base.vertical
        val lastEdge = if (position == count - 1) overrides["footer"] else null

        if (horizontalList) {
            outRect.left = if (line == 0) base.start else gap
            outRect.right = if (line == lastLine) lastEdge?.end ?: base.end else 0
            outRect.top = if (cell == 0) base.top else base.vertical
            outRect.bottom = if (cell == spans - 1) base.bottom else 0
        } else {
            outRect.top = if (line == 0) base.top else gap
            outRect.bottom = if (line == lastLine) lastEdge?.bottom ?: base.bottom else 0
            outRect.left = if (cell == 0) base.start else base.horizontal
            outRect.right = if (cell == spans - 1) base.end else 0
        }
    }
}
