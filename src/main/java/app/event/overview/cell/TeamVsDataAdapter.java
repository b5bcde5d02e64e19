/*
 * Fills a head-to-head card for two teams from an InfoCell. bind picks the first info with
 * position 1 as home and the first with position 2 as away. For each side it finds, it sets that
 * side's cover image, name and streak text, plus the icon and team label of its natural and
 * restrain entries. A side with no matching info, or a null natural or restrain entry, leaves
 * those views as they already were. Both sides follow the same steps against separate view ids.
 */
package app.event.overview.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.veldador.kirin.R;
import com.veldador.kirin.service.model.EventOverview;

import java.util.Objects;

import app.ui.eventoverview.cell.InfoCell;
import app.ui.eventoverview.cell.OverviewCell;
import app.ui.eventoverview.cell.OverviewViewHolder;
import v.u.s;

public final class TeamVsDataAdapter extends OverviewViewHolder {
    @Override
    public void bind(OverviewCell cell) {
        final InfoCell infoCell = (InfoCell) cell;
        // The infos list is scanned once per position. Only the first match counts, and any other
        // position value is never shown.
        EventOverview.Info home = null;
        for (EventOverview.Info info : infoCell.infos) {
            if (info.getPosition() == 1) {
                home = info;
                break;
            }
        }
        EventOverview.Info away = null;
        for (EventOverview.Info info : infoCell.infos) {
            if (info.getPosition() == 2) {
                away = info;
                break;
            }
        }

        if(home != null) {
            ImageView homeCover = (ImageView) s.E0(this, R.id.home_cover);
            ((e.d.a.h) e.d.a.c.f(homeCover).q(home.getIcon()).c()).H(homeCover);
            ((TextView) s.E0(this, R.id.home_title)).setText(home.getName());
            ((TextView) s.E0(this, com.veldador.kirin.R.id.home_feats)).setText("连胜x" + home.getContinueWinNum());
            // requireNonNull makes bind throw a NullPointerException if this view is absent, even
            // when getNatural() is null.
            View homeNatural = Objects.requireNonNull(s.E0(this, com.veldador.kirin.R.id.home_natural));
            if(home.getNatural() != null) {
                ImageView homeNaturalCover = (ImageView) homeNatural.findViewById(com.veldador.kirin.R.id.home_natural_cover);
                ((e.d.a.h) e.d.a.c.f(homeNaturalCover).q(home.getNatural().getIcon()).c()).H(homeNaturalCover);
                ((TextView) homeNatural.findViewById(com.veldador.kirin.R.id.home_natural_title)).setText(home.getNatural().getTeam() == null ? "-" : home.getNatural().getTeam());
            }
            View homeRestrain = Objects.requireNonNull(s.E0(this, com.veldador.kirin.R.id.home_restrain));
            if(home.getRestrain() != null) {
                ImageView homeRestrainCover = (ImageView) homeRestrain.findViewById(com.veldador.kirin.R.id.home_restrain_cover);
                ((e.d.a.h) e.d.a.c.f(homeRestrainCover).q(home.getRestrain().getIcon()).c()).H(homeRestrainCover);
                ((TextView) homeRestrain.findViewById(com.veldador.kirin.R.id.home_restrain_title)).setText(home.getRestrain().getTeam() == null ? "-" : home.getRestrain().getTeam());
            }
        }
        // This block mirrors the home block, using the away_* ids and the away info.
        if(away != null) {
            ImageView awayCover = (ImageView) s.E0(this, R.id.away_cover);
            ((e.d.a.h) e.d.a.c.f(awayCover).q(away.getIcon()).c()).H(awayCover);
            ((TextView) s.E0(this, R.id.away_title)).setText(away.getName());
            ((TextView) s.E0(this, com.veldador.kirin.R.id.away_feats)).setText("连胜x" + away.getContinueWinNum());
            View awayNatural = Objects.requireNonNull(s.E0(this, com.veldador.kirin.R.id.away_natural));
            if(away.getNatural() != null) {
                ImageView awayNaturalCover = (ImageView) awayNatural.findViewById(com.veldador.kirin.R.id.away_natural_cover);
                ((e.d.a.h) e.d.a.c.f(awayNaturalCover).q(away.getNatural().getIcon()).c()).H(awayNaturalCover);
                ((TextView) awayNatural.findViewById(com.veldador.kirin.R.id.away_natural_title)).setText(away.getNatural().getTeam() == null ? "-" : away.getNatural().getTeam());
            }
            View awayRestrain = Objects.requireNonNull(s.E0(this, com.veldador.kirin.R.id.away_restrain));
            if(away.getRestrain() != null) {
                ImageView awayRestrainCover = (ImageView) awayRestrain.findViewById(com.veldador.kirin.R.id.away_restrain_cover);
                ((e.d.a.h) e.d.a.c.f(awayRestrainCover).q(away.getRestrain().getIcon()).c()).H(awayRestrainCover);
                ((TextView) awayRestrain.findViewById(com.veldador.kirin.R.id.away_restrain_title)).setText(away.getRestrain().getTeam() == null ? "-" : away.getRestrain().getTeam());
            }
        }
    }

    /**
     * The card layout is inflated against the parent without attaching it, the same way as in the
     * other overview holders.
     */
    public TeamVsDataAdapter(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(com.veldador.kirin.R.layout.adapter_event_overview_team_vs_data, viewGroup, false));
    }
}
