/*
 * Cell carrying one non-null EventOverview.Future; OverviewAdapter shows it as view type 5 through
 * TeamEventsAdapter.
 */
package app.ui.eventoverview.cell;

import com.veldador.kirin.service.model.EventOverview;

import kotlin.jvm.internal.Intrinsics;

public final class FutureCell extends OverviewCell {
  public final EventOverview.Future future;

  public FutureCell(EventOverview.Future future) {
    super(null);
    Intrinsics.checkNotNullParameter(future, "future");
    this.future = future;
  }
}
