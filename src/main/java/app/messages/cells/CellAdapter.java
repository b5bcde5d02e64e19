/*
 * Drives a RecyclerView from a list of Cell items. It picks a holder class for each cell subtype
 * through a numeric view type, then hands each holder the fragment, the app model and the cell
 * when binding. The type numbers in getItemViewType must match the cases in onCreateViewHolder,
 * because onBindViewHolder casts the holder on the assumption that the two agree.
 */
package app.messages.cells;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.home.AppModel;
import kotlin.NoWhenBranchMatchedException;
import ui.base.BaseFragment2;

public final class CellAdapter extends RecyclerView.Adapter<CellViewHolder<?>> {

    public final BaseFragment2 fragment;
    public final AppModel app;
    /**
     * Starts empty, and the adapter only reads it, so the item count and positions reflect
     * whatever callers put here.
     */
    public final List<Cell> cells;

    public CellAdapter(BaseFragment2 fragment, AppModel app) {
        this.fragment = fragment;
        this.app = app;
        this.cells = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        Cell cell = cells.get(position);
        if (cell instanceof MessageCell) {
            return 0;
        } else if (cell instanceof QuickNavigationCell) {
            return 1;
        } else if (cell instanceof NavigationListCell) {
            return 2;
        }
        // Any other Cell subclass throws here, so a new cell type needs a branch here and a case
        // in onCreateViewHolder.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public CellViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MessageViewHolder(parent);
            case 1:
                return new QuickActionsViewHolder(parent);
            case 2:
                return new SimplifyCardHolder(parent);
            default:
                throw new IllegalArgumentException("未知类型");
        }
    }

    /**
     * The unchecked cast holds because the holder was built for this position's view type; a
     * MessageCell gets type 0 and therefore a MessageViewHolder.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(CellViewHolder<?> holder, int position) {
        ((CellViewHolder<Cell>) holder).bind(fragment, app, cells.get(position));
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }
}
