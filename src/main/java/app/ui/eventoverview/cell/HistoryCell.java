/*
 * Cell carrying one non-null EventOverview.History; OverviewAdapter shows it as view type 2
 * through TeamFeatsHolder.
 */
package app.ui.eventoverview.cell;

import com.veldador.kirin.service.model.EventOverview;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryCell extends OverviewCell {
  public final EventOverview.History history;

  public HistoryCell(EventOverview.History history) {
    super(null);
    Intrinsics.checkNotNullParameter(history, "history");
    this.history = history;
  }
}
