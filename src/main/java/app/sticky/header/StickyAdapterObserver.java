/*
 * Clears the cached sticky header of a StickyHeaderDecoration whenever its adapter reports a
 * change, insert, move or remove, so the next onDraw rebuilds the header from current data.
 */
package app.sticky.header;

import androidx.recyclerview.widget.RecyclerView;

public class StickyAdapterObserver extends RecyclerView.AdapterDataObserver
{
    public final StickyHeaderDecoration decoration;

    @Override
    public void onChanged() {
        StickyHeaderDecoration.resetHeader(this.decoration);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        StickyHeaderDecoration.resetHeader(this.decoration);
    }

    /**
     * Delegates to the two-argument overload, which already resets, then resets again; a second
     * reset sets the same two fields and changes nothing.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {

        this.onItemRangeChanged(positionStart, itemCount);
        StickyHeaderDecoration.resetHeader(this.decoration);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        StickyHeaderDecoration.resetHeader(this.decoration);

    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        StickyHeaderDecoration.resetHeader(this.decoration);

    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        StickyHeaderDecoration.resetHeader(this.decoration);

    }

    public StickyAdapterObserver(StickyHeaderDecoration decoration) {
        this.decoration = decoration;
    }
}
