/*
 * Cell carrying a non-null list of EventOverview.LeaueScore entries; OverviewAdapter shows it as
 * view type 6 through a LeagueScoreAdapter holder.
 */
package app.ui.eventoverview.cell;

import com.veldador.kirin.service.model.EventOverview;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LeagueScoreCell extends OverviewCell {
  public final List<EventOverview.LeaueScore> leagueScores;

  public LeagueScoreCell(List<EventOverview.LeaueScore> leaueScore) {
    super(null);
    Intrinsics.checkNotNullParameter(leaueScore, "leaueScore");
    this.leagueScores = leaueScore;
  }
}
