/*
 * Cell carrying one non-null EventOverview.Recent; OverviewAdapter shows it as view type 4 through
 * TeamFeatsAdapter.
 */
package app.ui.eventoverview.cell;

import com.veldador.kirin.service.model.EventOverview;

import kotlin.jvm.internal.Intrinsics;

public final class RecentCell extends OverviewCell {
  public final EventOverview.Recent recent;

  public RecentCell(EventOverview.Recent recent) {
    super(null);
    Intrinsics.checkNotNullParameter(recent, "recent");
    this.recent = recent;
  }
}
