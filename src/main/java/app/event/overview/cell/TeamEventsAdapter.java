/*
 * Lists a team's upcoming events in an overview card. bind reads the FutureCell's future, titles
 * the card with the team name plus a fixed suffix, clears the row container, and adds one inflated
 * row per event. Each row is followed by a divider, and rows and dividers all use full-width,
 * wrap-content params. A null or empty events list gets a single empty-state view instead.
 */
package app.event.overview.cell;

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

import app.ui.eventoverview.cell.OverviewCell;
import app.ui.eventoverview.cell.FutureCell;
import app.ui.eventoverview.cell.OverviewViewHolder;
import v.u.s;

public final class TeamEventsAdapter extends OverviewViewHolder{
    @Override
    public void bind(OverviewCell cell) {
        final FutureCell futureCell = (FutureCell) cell;
        EventOverview.Future future = futureCell.future;

        TextView title = (TextView) s.E0(this, R.id.title);
        title.setText(future.getName() + " 未来赛事");
        LinearLayout listRow = (LinearLayout) s.E0(this, com.veldador.kirin.R.id.ll_list);
        // The holder is rebound with other cells, so without this clear the stale rows would pile
        // up.
        listRow.removeAllViews();
        final List<EventOverview.Event> events = future.getEvents();
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Returning here skips the loop, so the empty-state view is the only child.
        if(events == null || events.isEmpty()) {
            listRow.addView(LayoutInflater.from(listRow.getContext()).inflate(com.veldador.kirin.R.layout.ll_adapter_event_overview_empty, listRow, false), params);
            return;
        }

        for (final EventOverview.Event event: events) {
            View group = LayoutInflater.from(listRow.getContext()).inflate(com.veldador.kirin.R.layout.ll_adapter_event_overview_events_cell, listRow, false);
            ((TextView) group.findViewById(com.veldador.kirin.R.id.row_0)).setText(DATE_FORMAT.format(new Date(event.getBeginTime() * 1000L)));
            ((TextView) group.findViewById(com.veldador.kirin.R.id.row_1)).setText(event.getLeague().getName());
            TextView rowTwo = (TextView) group.findViewById(com.veldador.kirin.R.id.row_2);
            Iterable<Team> teams = event.getTeams();
            // Names are collected in the iteration order of getTeams() and passed with " vs " for
            // row_2, so the order of teams in the event decides which name comes first.
            List<String> teamNames = new ArrayList<>(s.f0(teams, 10));
            for (Team team : teams) {
                teamNames.add(team.getName());
            }
            rowTwo.setText(x.n.e_2.l(teamNames, " vs ", null, null, 0, null, null, 62));
            listRow.addView(group, params);
            // A divider follows every event row here, including the last one.
            View dividerView = LayoutInflater.from(listRow.getContext()).inflate(com.veldador.kirin.R.layout.ll_adapter_event_overview_divider, listRow, false);
            listRow.addView(dividerView, params);
        }
    }

    public TeamEventsAdapter(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(com.veldador.kirin.R.layout.adapter_event_overview_team_events, viewGroup, false));
    }

    /**
     * This is one static instance shared by every holder, and its pattern prints year, month and
     * day with no time.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
}
