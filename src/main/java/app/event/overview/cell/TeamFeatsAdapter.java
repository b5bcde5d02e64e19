/*
 * Shows a team's recent match results in an overview card. bind takes the RecentCell's recent,
 * sets the title from its name and clears the row container. For each event it adds a row with the
 * start time, the position-1 name, the scores, the position-2 name and a colored result badge,
 * with dividers between rows. A null or empty events list shows one empty-state view instead. The
 * badge compares the score of the team whose name equals recent.getName() with the first team
 * whose name differs.
 */
package app.event.overview.cell;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldador.kirin.service.model.EventOverview;
import com.veldador.kirin.service.model.Team;
import com.umeng.umcrash.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.ui.eventoverview.cell.OverviewCell;
import app.ui.eventoverview.cell.RecentCell;
import app.ui.eventoverview.cell.OverviewViewHolder;
import v.u.s;

public final class TeamFeatsAdapter extends OverviewViewHolder {
    @Override
    public void bind(OverviewCell cell) {
        final RecentCell recentCell = (RecentCell) cell;
        EventOverview.Recent recent = recentCell.recent;

        TextView title = (TextView) s.E0(this, R.id.title);
        title.setText(recent.getName() + " 近期战绩");

        LinearLayout listRow = (LinearLayout) s.E0(this, com.veldador.kirin.R.id.ll_list);
        // Rebinding reuses this container, so old rows are removed before the new ones are added.
        listRow.removeAllViews();
        final List<EventOverview.Event> events = recent.getEvents();
        if(events == null || events.isEmpty()) {
            listRow.addView(LayoutInflater.from(listRow.getContext()).inflate(com.veldador.kirin.R.layout.ll_adapter_event_overview_empty, listRow, false));
            return;
        }

        for (final EventOverview.Event event: events) {
            // Only index 0 skips the divider, so n events give n rows and n-1 dividers.
            boolean isFirstRow = events.indexOf(event) == 0;
            if(!isFirstRow) {
                View dividerView = LayoutInflater.from(listRow.getContext()).inflate(com.veldador.kirin.R.layout.ll_adapter_event_overview_divider, listRow, false);
                listRow.addView(dividerView);
            }
            View group = LayoutInflater.from(listRow.getContext()).inflate(com.veldador.kirin.R.layout.ll_adapter_event_overview_feats_cell, listRow, false);
            ((TextView) group.findViewById(com.veldador.kirin.R.id.row_0)).setText(DATE_TIME_FORMAT.format(new Date(event.getBeginTime() * 1000L)));

            TextView homeName = (TextView) group.findViewById(com.veldador.kirin.R.id.row_1);
            // The home side is the first team with position 1. If no team has that position, row_1
            // is given null, which TextView shows as empty text.
            Team homeTeam = null;
            for (Team team : event.getTeams()) {
                if (team.getPosition() == 1) {
                    homeTeam = team;
                    break;
                }
            }
            homeName.setText(homeTeam != null ? homeTeam.getName() : null);

            TextView scoreText = (TextView) group.findViewById(com.veldador.kirin.R.id.row_2);
            Iterable<Team> teams = event.getTeams();
            // Scores are collected in getTeams() order, not by position, and passed with ":" for
            // row_2. So a 2 to 1 result reads "2:1" only when the scoring team comes first in the
            // list.
            List<Integer> scores = new ArrayList<>(s.f0(teams, 10));
            for (Team team : teams) {
                scores.add(team.getScore());
            }
            scoreText.setText(x.n.e_2.l(scores, ":", null, null, 0, null, null, 62));

            TextView awayName = (TextView) group.findViewById(com.veldador.kirin.R.id.row_3);
            // This uses the same lookup as the home side, but with position 2, and fills row_3.
            Team awayTeam = null;
            for (Team team : event.getTeams()) {
                if (team.getPosition() == 2) {
                    awayTeam = team;
                    break;
                }
            }
            awayName.setText(awayTeam != null ? awayTeam.getName() : null);

            TextView result = (TextView) group.findViewById(com.veldador.kirin.R.id.row_4);
            // Clipping to the outline crops the badge background to the shape that
            // ResultOutlineProvider supplies.
            result.setOutlineProvider(new ResultOutlineProvider());
            result.setClipToOutline(true);
            // The result is shown from the side of the team this overview belongs to
            Team selfTeam = null;
            for (Team team : event.getTeams()) {
                if (Objects.equals(team.getName(), recent.getName())) {
                    selfTeam = team;
                    break;
                }
            }
            Team enemyTeam = null;
            // The opponent is the first team whose name differs from the overview team, so with
            // more than two teams any later teams are ignored.
            for (Team team : event.getTeams()) {
                if (!Objects.equals(team.getName(), recent.getName())) {
                    enemyTeam = team;
                    break;
                }
            }
            final String color;
            // A team that is not found counts as 0. If the overview team is missing and the
            // opponent has 2, then 0 < 2 falls into the last branch.
            final int selfScore = selfTeam != null ? selfTeam.getScore() : 0;
            final int enemyScore = enemyTeam != null ? enemyTeam.getScore() : 0;
            // As a worked case, 3 against 1 takes the first branch, 1 against 1 the equal branch,
            // and 0 against 2 the last branch. Each branch sets the label and a hex color, which
            // is parsed once after the chain.
            if(selfScore > enemyScore) {
                result.setText("胜");
                color = "#E74B55";
            } else if (selfScore == enemyScore) {
                result.setText("平");
                color = "#5e966d";
            } else {
                result.setText("负");
                color = "#367EE0";
            }
            result.setBackgroundColor(Color.parseColor(color));
            listRow.addView(group);
        }
    }

    public TeamFeatsAdapter(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(com.veldador.kirin.R.layout.adapter_event_overview_team_feats, viewGroup, false));
    }

    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}
