package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items by a Spacing: rules["footer"] for the last item, rules["type_between_a_and_b"]
 * after an item of view type a for one of type b, else spacing (nothing when it is null). In a
 * vertical list the first item gets top, the others vertical, the last also bottom, and every item
 * start and end at its sides; a horizontal list does the same across. reverse marks a list laid out
 * from its end.
 */
class SpacingItemDecoration @JvmOverloads constructor(
    private val spacing: Spacing?,
    private val rules: Map<String, Spacing> = emptyMap(),
    private val reverse: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = adapter.itemCount - 1
        val rule = (if (position == last) rules["footer"] else null)
            ?: (if (position > 0) rules["type_between_${adapter.getItemViewType(position - 1)}_and_${adapter.getItemViewType(position)}"] else null)
            ?: spacing
            ?: return
        val horizontalList = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        val before = if (horizontalList) (if (position == 0) rule.start else rule.horizontal) else (if (position == 0) rule.top else rule.vertical)
        val after = if (position == last) (if (horizontalList) rule.end else rule.bottom) else 0
        if (horizontalList) {
            outRect.set(if (reverse) after else before, rule.top, if (reverse) before else after, rule.bottom)
        } else {
            outRect.set(rule.start, if (reverse) after else before, rule.end, if (reverse) before else after)
        }
    }
}
