/*
 * Cell carrying a non-null list of EventOverview.Recent; OverviewAdapter shows it as view type 1
 * through TeamVsViewHolder, apart from the single RecentCell.
 */
package app.ui.eventoverview.cell;

import com.veldador.kirin.service.model.EventOverview;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecentListCell extends OverviewCell {
  public final List<EventOverview.Recent> recentList;

  public RecentListCell(List<EventOverview.Recent> recent) {
    super(null);
    Intrinsics.checkNotNullParameter(recent, "recent");
    this.recentList = recent;
  }
}
