/*
 * Cell carrying a non-null list of EventOverview.Fabric items; OverviewAdapter shows it as view
 * type 3 through PlayerLineupHolder.
 */
package app.ui.eventoverview.cell;

import com.veldador.kirin.service.model.EventOverview;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FabricCell extends OverviewCell {
  public final List<EventOverview.Fabric> fabricList;

  public FabricCell(List<EventOverview.Fabric> player) {
    super(null);
    Intrinsics.checkNotNullParameter(player, "player");
    this.fabricList = player;
  }
}
