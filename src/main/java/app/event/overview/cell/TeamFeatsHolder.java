/*
 * Fills a head-to-head row from a HistoryCell: the teams at positions 1 and 2 give the home and
 * away titles, the list of past events gives each side a win, draw and loss line, and the same
 * events are listed below with league, start time and score. Teams are always picked by position
 * value, in the history and inside each event, by a linear search that stops at the first match.
 * The list container is emptied on each bind and ends with one row per event, dividers between
 * them, or a single empty-state row.
 */
package app.event.overview.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.veldador.kirin.R;
import com.veldador.kirin.service.model.EventOverview;
import com.veldador.kirin.service.model.Team;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.ui.eventoverview.cell.HistoryCell;
import app.ui.eventoverview.cell.OverviewCell;
import app.ui.eventoverview.cell.OverviewViewHolder;

import app.util.ResultUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TeamFeatsHolder extends OverviewViewHolder {
    /**
     * Shared by every instance and created with no locale or time zone argument, so it formats
     * with the device defaults; output stops at minutes.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Inflated unattached to the parent (attachToRoot false).
     */
    public TeamFeatsHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(com.veldador.kirin.R.layout.adapter_event_overview_team_vs_feats, viewGroup, false));
    }

    @Override
    public void bind(OverviewCell overviewCell) {
        // The cast throws ClassCastException for any other cell type.
        HistoryCell historyCell = (HistoryCell) overviewCell;
        // Fallback used wherever history.getEvents() is null; it is replaced by the real events
        // before the list is drawn.
        List eventList = x.n.i.a_4;
        Intrinsics.checkNotNullParameter(historyCell, "cell");
        EventOverview.History history = historyCell.history;

        // Position 1 is the home side, position 2 the away side.
        Team homeTeam;
        // Linear search for the first team at position 1; if none exists homeTeam ends null and
        // checkNotNull below throws.
        Iterator<Team> homeTeamIterator = history.getTeams().iterator();
        while (true) {
            if (!homeTeamIterator.hasNext()) {
                homeTeam = null;
                break;
            }
            homeTeam = homeTeamIterator.next();
            if (homeTeam.getPosition() == 1) {
                break;
            }
        }
        Intrinsics.checkNotNull(homeTeam);
        // Both tallies read the same event list, so the away figures are the home figures with
        // wins and losses swapped.
        List<EventOverview.Event> homeEvents = history.getEvents();
        if (homeEvents == null) {
            homeEvents = eventList;
        }
        View homeTitle = ResultUtils.findView(this, R.id.home_title);
        Intrinsics.checkNotNull(homeTitle);
        ((TextView) homeTitle).setText(homeTeam.getName());
        View homeFeats = ResultUtils.findView(this, com.veldador.kirin.R.id.home_feats);
        Intrinsics.checkNotNull(homeFeats);
        TextView textView = (TextView) homeFeats;
        int homeWins = 0;
        int homeDraws = 0;
        int homeLosses = 0;
        // Each event's own position-1 and position-2 teams are compared, whatever their names, and
        // a missing position makes checkNotNull throw. Scores 2:1, 1:1 and 0:3 give 1 win, 1 draw
        // and 1 loss.
        for (EventOverview.Event event : homeEvents) {
            Team first;
            Iterator<Team> firstIterator = event.getTeams().iterator();
            while (true) {
                if (!firstIterator.hasNext()) {
                    first = null;
                    break;
                }
                first = firstIterator.next();
                if (first.getPosition() == 1) {
                    break;
                }
            }
            Intrinsics.checkNotNull(first);
            int score = first.getScore();
            Team second;
            Iterator<Team> secondIterator = event.getTeams().iterator();
            while (true) {
                if (!secondIterator.hasNext()) {
                    second = null;
                    break;
                }
                second = secondIterator.next();
                if (second.getPosition() == 2) {
                    break;
                }
            }
            Intrinsics.checkNotNull(second);
            int otherScore = second.getScore();
            if (score > otherScore) {
                homeWins++;
            } else if (score == otherScore) {
                homeDraws++;
            } else if (score < otherScore) {
                homeLosses++;
            }
        }
        // Renders counts followed by 胜 (win), 平 (draw) and 负 (loss), e.g. "2胜 1平 0负".
        textView.setText(homeWins + "胜 " + homeDraws + "平 " + homeLosses + "负");

        Team awayTeam;
        // Same search as for the home team, matching position 2.
        Iterator<Team> awayTeamIterator = history.getTeams().iterator();
        while (true) {
            if (!awayTeamIterator.hasNext()) {
                awayTeam = null;
                break;
            }
            awayTeam = awayTeamIterator.next();
            if (awayTeam.getPosition() == 2) {
                break;
            }
        }
        Intrinsics.checkNotNull(awayTeam);
        List<EventOverview.Event> awayEvents = history.getEvents();
        if (awayEvents == null) {
            awayEvents = eventList;
        }
        View awayTitle = ResultUtils.findView(this, R.id.away_title);
        Intrinsics.checkNotNull(awayTitle);
        ((TextView) awayTitle).setText(awayTeam.getName());
        View awayFeats = ResultUtils.findView(this, com.veldador.kirin.R.id.away_feats);
        Intrinsics.checkNotNull(awayFeats);
        TextView textView2 = (TextView) awayFeats;
        int awayWins = 0;
        int awayDraws = 0;
        int awayLosses = 0;
        for (EventOverview.Event event2 : awayEvents) {
            Team first;
            Iterator<Team> firstIterator = event2.getTeams().iterator();
            while (true) {
                if (!firstIterator.hasNext()) {
                    first = null;
                    break;
                }
                first = firstIterator.next();
                if (first.getPosition() == 1) {
                    break;
                }
            }
            Intrinsics.checkNotNull(first);
            int score = first.getScore();
            Team second;
            Iterator<Team> secondIterator = event2.getTeams().iterator();
            while (true) {
                if (!secondIterator.hasNext()) {
                    second = null;
                    break;
                }
                second = secondIterator.next();
                if (second.getPosition() == 2) {
                    break;
                }
            }
            Intrinsics.checkNotNull(second);
            int otherScore = second.getScore();
            // Results are counted from the position-2 side here.
            if (score > otherScore) {
                awayLosses++;
            } else if (score == otherScore) {
                awayDraws++;
            } else if (score < otherScore) {
                awayWins++;
            }
        }
        textView2.setText(awayWins + "胜 " + awayDraws + "平 " + awayLosses + "负");

        // From here eventList holds the history's events when present, else the fallback, and it
        // drives both the rows and the empty check.
        List<EventOverview.Event> events = history.getEvents();
        if (events != null) {
            eventList = events;
        }
        View listView = ResultUtils.findView(this, com.veldador.kirin.R.id.ll_list);
        Intrinsics.checkNotNull(listView);
        LinearLayout linearLayout = (LinearLayout) listView;
        // Cleared first so rebinding a recycled holder does not append to the old rows.
        linearLayout.removeAllViews();
        if (!eventList.isEmpty()) {
            for (EventOverview.Event event3 : (List<EventOverview.Event>) eventList) {
                // A divider goes before every row but the first. indexOf finds the first equal
                // element, so an event equal to the first one also gets no divider.
                if (eventList.indexOf(event3) > 0) {
                    linearLayout.addView(LayoutInflater.from(linearLayout.getContext()).inflate(com.veldador.kirin.R.layout.ll_adapter_event_overview_divider, (ViewGroup) linearLayout, false));
                }
                View cellView = LayoutInflater.from(linearLayout.getContext()).inflate(com.veldador.kirin.R.layout.ll_adapter_event_overview_vs_feats_cell, linearLayout, false);
                View leagueView = cellView.findViewById(com.veldador.kirin.R.id.row_0);
                Intrinsics.checkNotNull(leagueView);
                TextView textView3 = (TextView) leagueView;
                // League text falls back from name to nameEn to alias, taking the first non-null.
                String name = event3.getLeague().getName();
                if (name == null) {
                    name = event3.getLeague().getNameEn();
                }
                if (name == null) {
                    name = event3.getLeague().getAlias();
                }
                textView3.setText(name);
                View timeView = cellView.findViewById(com.veldador.kirin.R.id.row_1);
                Intrinsics.checkNotNull(timeView);
                ((TextView) timeView).setText(dateFormat.format(new Date(((long) event3.getBeginTime()) * 1000)));
                View scoreView = cellView.findViewById(com.veldador.kirin.R.id.row_2);
                Intrinsics.checkNotNull(scoreView);
                TextView textView4 = (TextView) scoreView;
                StringBuilder sb = new StringBuilder();
                Team homeSide;
                // Score text is the position-1 score, a colon, then the position-2 score; unlike
                // the tallies, a missing side prints 0 instead of throwing, so a 3 with no second
                // team shows "3:0".
                Iterator<Team> homeSideIterator = event3.getTeams().iterator();
                while (true) {
                    if (!homeSideIterator.hasNext()) {
                        homeSide = null;
                        break;
                    }
                    homeSide = homeSideIterator.next();
                    if (homeSide.getPosition() == 1) {
                        break;
                    }
                }
                sb.append(homeSide != null ? homeSide.getScore() : 0);
                sb.append(':');
                Team awaySide;
                Iterator<Team> awaySideIterator = event3.getTeams().iterator();
                while (true) {
                    if (!awaySideIterator.hasNext()) {
                        awaySide = null;
                        break;
                    }
                    awaySide = awaySideIterator.next();
                    if (awaySide.getPosition() == 2) {
                        break;
                    }
                }
                sb.append(awaySide != null ? awaySide.getScore() : 0);
                textView4.setText(sb.toString());
                linearLayout.addView(cellView);
            }
            // Returning here skips the empty-state row, which is only added when the event list is
            // empty.
            return;
        }
        linearLayout.addView(LayoutInflater.from(linearLayout.getContext()).inflate(com.veldador.kirin.R.layout.ll_adapter_event_overview_empty, (ViewGroup) linearLayout, false));
    }
}
