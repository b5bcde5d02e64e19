/*
 * Drives a RecyclerView over a list of Cell rows of four kinds. getItemViewType maps each Cell
 * class to a number from 0 to 3, and onCreateViewHolder builds the matching holder from that
 * number, so both tables must change together when a kind is added. Binding hands every holder the
 * shared fragment and app model. Rows holding a SupportCell also get a click handler on their
 * appoint_check image.
 */
package app.event.assort.list.cell;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;

import java.util.List;

import app.home.AppModel;
import ui.base.BaseFragment2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class CellAdapter extends RecyclerView.Adapter {
    public final BaseFragment2 fragment;
    public final AppModel app;
    /**
     * Assigned from outside. While it is null the adapter reports zero rows, so the lookups below
     * are not reached through normal RecyclerView calls.
     */
    public List<? extends Cell> cells;
    public OnItemSelectedListener listener;

    @Override
    public int getItemViewType(int position) {
        Intrinsics.checkNotNull(cells);
        // Any Cell subclass not listed below throws NoWhenBranchMatchedException.
        Cell cell = cells.get(position);
        int index;
        if (cell instanceof CalendarCell) {
            index = 0;
        } else if (cell instanceof SupportCell) {
            index = 1;
        } else if (cell instanceof MoreCell) {
            index = 2;
        } else if (cell instanceof EndCell) {
            index = 3;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return index;
    }

    @Override
    public int getItemCount() {
        return cells != null ? cells.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        CellHolder holder;
        switch (viewType) {
            case 0: {
                holder = new CalendarHolder(parent);
            } break;

            case 1: {
                holder = new EventSupportViewHolder(parent);
            } break;

            case 2: {
                holder = new MoreHolder(parent);
            } break;

            case 3: {
                holder = new EndHolder(parent);
            } break;

            // Any number outside 0 to 3 throws here, so these numbers must equal those returned by
            // getItemViewType.
            default:
                throw new IllegalArgumentException("未知类型");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw cast lets any holder receive any Cell. If the two type tables disagree, the
        // holder's bind throws ClassCastException when it casts the cell.
        CellHolder cellHolder = ((CellHolder) holder);
        Intrinsics.checkNotNullParameter(cellHolder, "holder");
        Intrinsics.checkNotNull(cells);
        cellHolder.bind(fragment, app, cells.get(position));

        // 处理赛事选择时间监听事件
        Intrinsics.checkNotNull(cells);
        // The handler captures this adapter, the holder and the position as they are at bind time.
        if (cells.get(position) instanceof SupportCell) {
            ((ImageView) cellHolder.itemView.findViewById(R.id.appoint_check)).setOnClickListener(new AppointClickListener(this, cellHolder, position));
        }
    }


    public CellAdapter(BaseFragment2 fragment, AppModel app) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(app, "app");
        this.fragment = fragment;
        this.app = app;
    }

    /**
     * Receives the row position, its match id and whether the match is appointed now.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String title, boolean isSelected);
    }


}
