/*
 * Cell carrying a non-null list of EventOverview.Info; OverviewAdapter shows it as view type 0
 * through TeamVsDataAdapter.
 */
package app.ui.eventoverview.cell;

import com.veldador.kirin.service.model.EventOverview;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InfoCell extends OverviewCell {
  public final List<EventOverview.Info> infos;

  public InfoCell(List<EventOverview.Info> info) {
    super(null);
    Intrinsics.checkNotNullParameter(info, "info");
    this.infos = info;
  }
}
