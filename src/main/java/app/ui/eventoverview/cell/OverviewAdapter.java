/*
 * Shows the overview cell list in a RecyclerView, with one row type for each OverviewCell
 * subclass. getItemViewType maps the cell class to a number from 0 to 6. onCreateViewHolder turns
 * that number into the matching holder, and onBindViewHolder passes the cell to that holder's
 * bind. New lists arrive through ListAdapter.submitList and are compared with DIFF_CALLBACK.
 */
package app.ui.eventoverview.cell;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.event.overview.cell.LeagueScoreAdapter;
import app.event.overview.cell.PlayerLineupHolder;
import app.event.overview.cell.TeamEventsAdapter;
import app.event.overview.cell.TeamFeatsAdapter;
import app.event.overview.cell.TeamFeatsHolder;
import app.event.overview.cell.TeamVsDataAdapter;
import app.event.overview.cell.TeamVsViewHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class OverviewAdapter extends ListAdapter {
  /**
   * Both checks use equals, and none of the cell classes here override it, so cells match only
   * when they are the same object; a list rebuilt from equal data counts as all new items.
   */
  public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
      OverviewCell oldCell = (OverviewCell) oldItem;
      OverviewCell newCell = (OverviewCell) newItem;
      Intrinsics.checkNotNullParameter(oldCell, "oldItem");
      Intrinsics.checkNotNullParameter(newCell, "newItem");
      return Intrinsics.areEqual(oldCell, newCell);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
      OverviewCell oldCell = (OverviewCell) oldItem;
      OverviewCell newCell = (OverviewCell) newItem;
      Intrinsics.checkNotNullParameter(oldCell, "oldItem");
      Intrinsics.checkNotNullParameter(newCell, "newItem");
      return Intrinsics.areEqual(oldCell, newCell);
    }
  };

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // These cases must match the numbers from getItemViewType; any other number throws
    // IllegalArgumentException.
    switch (viewType) {
      case 0:
        return new TeamVsDataAdapter(parent);
      case 1:
        return new TeamVsViewHolder(parent);
      case 2:
        return new TeamFeatsHolder(parent);
      case 3:
        return new PlayerLineupHolder(parent);
      case 4:
        return new TeamFeatsAdapter(parent);
      case 5:
        return new TeamEventsAdapter(parent);
      case 6:
        return new LeagueScoreAdapter(parent);
      default:
        throw new IllegalArgumentException("未知类型");
    }
  }

  public OverviewAdapter() {
    super(DIFF_CALLBACK);
  }

  @Override
  public int getItemViewType(int position) {
    // The cell classes are final and separate, so at most one check matches; any other subclass
    // throws NoWhenBranchMatchedException. For example, a HistoryCell at position 3 returns 2, so
    // that row gets a TeamFeatsHolder.
    OverviewCell overviewCell = (OverviewCell) getItem(position);
    if (overviewCell instanceof InfoCell) {
      return 0;
    }
    if (overviewCell instanceof RecentListCell) {
      return 1;
    }
    if (overviewCell instanceof HistoryCell) {
      return 2;
    }
    if (overviewCell instanceof FabricCell) {
      return 3;
    }
    if (overviewCell instanceof RecentCell) {
      return 4;
    }
    if (overviewCell instanceof FutureCell) {
      return 5;
    }
    if (overviewCell instanceof LeagueScoreCell) {
      return 6;
    }
    throw new NoWhenBranchMatchedException();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast relies on every holder from onCreateViewHolder extending OverviewViewHolder; bind
    // then gets the cell whose class chose that holder.
    OverviewViewHolder overviewViewHolder = (OverviewViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(overviewViewHolder, "holder");
    Object item = getItem(position);
    Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
    OverviewCell cell = (OverviewCell) item;
    Intrinsics.checkNotNullParameter(cell, "cell");
    overviewViewHolder.bind(cell);
  }
}
