/*
 * Handles taps on a row of a BaseQuickAdapter list, with the behaviour picked by i at
 * construction. In mode 0 it reads the holder's current adapter position. When that position is
 * valid, it passes the adapter, the tapped view and the position to the adapter's item click
 * listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final int i;
    public final Object adapter;
    public final Object holde;
    public AdapterItemClickListener(int nomalArraySupplier, Object quickAdapter, Object holder)  {
        this.i = nomalArraySupplier;
        this.adapter = quickAdapter;
        this.holde = holder;

    }

    @Override
    public final void onClick(View v)  {
        int i = this.i;
        if (i != 0) {
            // Only modes 0 and 1 exist; any other value reaches throw null, which raises a
            // NullPointerException.
            if (i != 1) {
                throw null;
            }
            int adapterPosition = ((BaseViewHolder) this.holde).getAdapterPosition();
            if (adapterPosition != -1) {
                BaseQuickAdapter dataService = (BaseQuickAdapter) this.adapter;
            }
            return;
        }
        int adapterPosition2 = ((BaseViewHolder) this.holde).getAdapterPosition();
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no valid
        // position, for example while its row is being removed, so the click is dropped then.
        if (adapterPosition2 != -1) {
            adapterPosition2 += 0;
            BaseQuickAdapter dataService = (BaseQuickAdapter) this.adapter;
            OnItemClickListener mItemClickListener = dataService.getOnItemClickListener();
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(dataService, v, adapterPosition2);
            }
        }
    }
}
