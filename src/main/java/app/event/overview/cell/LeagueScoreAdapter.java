/*
 * Builds a league standings table inside an overview card. The constructor inflates the card once,
 * and each bind call clears the row container and rebuilds it from the cell's leagueScores, adding
 * one inflated row per entry with dividers between rows. A null or empty list leaves the container
 * empty.
 */
package app.event.overview.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.EventOverview;

import java.util.List;

import app.ui.eventoverview.cell.LeagueScoreCell;
import app.ui.eventoverview.cell.OverviewCell;
import app.ui.eventoverview.cell.OverviewViewHolder;
import v.u.s;

public final class LeagueScoreAdapter extends OverviewViewHolder {
    @Override
    public void bind(OverviewCell cell) {
        final LeagueScoreCell leagueScoreCell = (LeagueScoreCell) cell;
        LinearLayout listRow = (LinearLayout) s.E0(this, R.id.ll_list);

        // Holders are rebound with new cells, so old rows must be removed or they would stay above
        // the new ones.
        listRow.removeAllViews();
        final List<EventOverview.LeaueScore> leagueScores = leagueScoreCell.leagueScores;

        if((leagueScores == null || leagueScores.isEmpty())) return;
        for (final EventOverview.LeaueScore leaueScore: leagueScores) {
            // Only index 0 skips the divider, so 3 entries give 3 rows and 2 dividers.
            boolean isFirstRow = leagueScores.indexOf(leaueScore) == 0;
            if(!isFirstRow) {
                View dividerView = LayoutInflater.from(listRow.getContext()).inflate(R.layout.ll_adapter_event_overview_divider, listRow, false);
                listRow.addView(dividerView);
            }
            View leagueScoreView = LayoutInflater.from(listRow.getContext()).inflate(R.layout.ll_adapter_event_overview_leaue_score_cell, listRow, false);
            ((TextView) leagueScoreView.findViewById(R.id.row_0)).setText(leaueScore.getRank());
            ((TextView) leagueScoreView.findViewById(R.id.row_1)).setText(leaueScore.getTeamName());
            ((TextView) leagueScoreView.findViewById(R.id.row_2)).setText(leaueScore.getMatchName());
            ((TextView) leagueScoreView.findViewById(R.id.row_3)).setText(leaueScore.getPlayed());
            ((TextView) leagueScoreView.findViewById(R.id.row_4)).setText(leaueScore.getWin() + "/" + leaueScore.getDrawn() + "/" + leaueScore.getLost());
            ((TextView) leagueScoreView.findViewById(R.id.row_5)).setText(leaueScore.getGoals() + "/" + leaueScore.getAgainst());
            ((TextView) leagueScoreView.findViewById(R.id.row_6)).setText(leaueScore.getPts());
            listRow.addView(leagueScoreView);
        }
    }

    /**
     * With attachToRoot false, the view gets layout params for the parent but is not added to it.
     */
    public LeagueScoreAdapter(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_event_overview_leaue_score, viewGroup, false));
    }
}
