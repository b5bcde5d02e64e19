/*
 * Feeds a RecyclerView from a list of cells. Each position's cell class picks a view type, that
 * type picks which holder to create, and binding passes the holder the fragment, app model, cell
 * and refresh callback given at construction.
 */
package app.event.bet.cell;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.home.AppModel;
import ui.base.BaseFragment2;
import x.l;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public final class BetCellAdapter extends RecyclerView.Adapter<CellViewHolder> {
    public final AppModel app;
    public final BaseFragment2 fragment;
    /**
     * The constructor does not set this field; while it is null, getItemCount returns 0.
     */
    public List<? extends Cell> cells;
    public final Function0<l> fetchRefresh;

    @Override
    public int getItemViewType(final int position) {
        // Type 1 for TitleCell and 2 for BetCell must match the cases in onCreateViewHolder. Any
        // other Cell subclass throws here.
        final Cell cell = this.cells.get(position);
        if (cell instanceof TitleCell) {
            return 1;
        } else if (cell instanceof BetCell) {
            return 2;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public CellViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (viewType) {
            case 1:
                return new GroupViewHolder(parent);
            case 2:
                return new EventBetOpsHolder(parent);
            default:
                // Reached only for a view type other than 1 or 2.
                throw new IllegalArgumentException("未知类型");
        }
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder is raw-typed, so a cell of the wrong class would fail only inside bind; the
        // view-type mapping keeps holders and cells paired.
        holder.bind(this.fragment, this.app, this.cells.get(position), this.fetchRefresh);
    }

    public BetCellAdapter(final BaseFragment2 fragment, final AppModel app, final Function0<l> fetchRefresh) {
        super();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(fetchRefresh, "fetchRefresh");
        this.fragment = fragment;
        this.app = app;
        this.fetchRefresh = fetchRefresh;
    }

    @Override
    public int getItemCount() {
        final List<? extends Cell> cells = this.cells;
        return cells != null ? cells.size() : 0;
    }
}
