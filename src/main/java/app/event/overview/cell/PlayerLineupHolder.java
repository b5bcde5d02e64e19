/*
 * Fills one overview row with a two-column lineup: the first two entries of a FabricCell's list
 * become the home and away sides, their names go into the titles, and one member row is inflated
 * per index up to the longer player list. bind rebuilds the row list on each call, so a holder can
 * be bound again to another cell. A side with no player at an index keeps its half of the row but
 * hidden, so the columns stay lined up.
 */
package app.event.overview.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.veldador.kirin.R;
import com.veldador.kirin.service.model.EventOverview;

import app.image.RoundTransformation;
import app.ui.eventoverview.cell.FabricCell;
import app.ui.eventoverview.cell.OverviewCell;
import app.ui.eventoverview.cell.OverviewViewHolder;

import app.util.ResultUtils;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerLineupHolder extends OverviewViewHolder {
    /**
     * Inflated with the parent only for layout parameters; attachToRoot is false, so the view
     * comes back unattached.
     */
    public PlayerLineupHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(com.veldador.kirin.R.layout.adapter_event_overview_team_vs_member, viewGroup, false));
    }

    @Override
    public void bind(OverviewCell overviewCell) {
        // The cast throws ClassCastException for any other OverviewCell type, so this holder must
        // only be paired with FabricCell.
        FabricCell fabricCell = (FabricCell) overviewCell;
        Intrinsics.checkNotNullParameter(fabricCell, "cell");
        List<EventOverview.Fabric> fabricList = fabricCell.fabricList;
        EventOverview.Fabric homeFabric = x.n.e_2.g(fabricList);
        EventOverview.Fabric fabric;
        // The away side is the second entry when there is one; with a single entry it stays null
        // and the away title gets null text.
        if (fabricList.size() > 1) {
            fabric = fabricList.get(1);
        } else {
            fabric = null;
        }
        // checkNotNull throws NullPointerException at once if the layout lacks this id.
        View homeTitle = ResultUtils.findView(this, R.id.home_title);
        Intrinsics.checkNotNull(homeTitle);
        ((TextView) homeTitle).setText(homeFabric.getName());
        View awayTitle = ResultUtils.findView(this, R.id.away_title);
        Intrinsics.checkNotNull(awayTitle);
        ((TextView) awayTitle).setText(fabric != null ? fabric.getName() : null);
        View listView = ResultUtils.findView(this, com.veldador.kirin.R.id.ll_list);
        Intrinsics.checkNotNull(listView);
        LinearLayout linearLayout = (LinearLayout) listView;
        // Clearing first keeps rows from piling up when a recycled holder is bound again.
        linearLayout.removeAllViews();
        // Nothing to list when neither side has players.
        Collection<EventOverview.Fabric.Player> players = homeFabric.getPlayers();
        if (players == null || players.isEmpty()) {
            if (fabric == null) {
                return;
            }
            Collection<EventOverview.Fabric.Player> awaySidePlayers = fabric.getPlayers();
            if (awaySidePlayers == null || awaySidePlayers.isEmpty()) {
                return;
            }
        }
        // Row count is the larger of the two list sizes, a null list counting as zero; 5 home and
        // 3 away players give 5 rows.
        List<EventOverview.Fabric.Player> homePlayers = homeFabric.getPlayers();
        int size = homePlayers != null ? homePlayers.size() : 0;
        List<EventOverview.Fabric.Player> awayPlayers;
        int awayCount;
        if (fabric != null && (awayPlayers = fabric.getPlayers()) != null) {
            awayCount = awayPlayers.size();
        } else {
            awayCount = 0;
        }
        if (size < awayCount) {
            size = awayCount;
        }
        for (int i = 0; i < size; i++) {
            Collection<EventOverview.Fabric.Player> currentHomePlayers = homeFabric.getPlayers();
            // An index past the end of a side's list, or a null or empty list, gives null for that
            // side instead of an IndexOutOfBoundsException.
            EventOverview.Fabric.Player homePlayer = (currentHomePlayers != null && !currentHomePlayers.isEmpty() && i < homeFabric.getPlayers().size()) ? homeFabric.getPlayers().get(i) : null;
            Collection<EventOverview.Fabric.Player> currentAwayPlayers;
            EventOverview.Fabric.Player player;
            if (fabric != null && (currentAwayPlayers = fabric.getPlayers()) != null && !currentAwayPlayers.isEmpty()
                    && i < fabric.getPlayers().size()) {
                player = fabric.getPlayers().get(i);
            } else {
                player = null;
            }
            View cellView = LayoutInflater.from(linearLayout.getContext()).inflate(com.veldador.kirin.R.layout.ll_adapter_event_overview_member_cell, linearLayout, false);
            View homePlayerView = cellView.findViewById(com.veldador.kirin.R.id.home_player);
            Intrinsics.checkNotNullExpressionValue(homePlayerView, "findViewById<View>(R.id.home_player)");
            if (homePlayer != null) {
                // 0 is View.VISIBLE; the home half is then filled with the player's avatar, name
                // and sn.
                homePlayerView.setVisibility(0);
                ImageView imageView = (ImageView) cellView.findViewById(com.veldador.kirin.R.id.home_player_avatar);
                e.d.a.h<Drawable> request = e.d.a.c.f(imageView).q(homePlayer.getIcon());
                e.d.a.r.a<e.d.a.r.e_2> options = new e.d.a.r.e_2();
                Context context = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The player's icon and a RoundTransformation built from the ImageView's context
                // go through this request chain together with the avatar ImageView.
                request.D_2(options.y(new RoundTransformation(context, 360), true)).H(imageView);
                ((TextView) cellView.findViewById(com.veldador.kirin.R.id.home_player_name)).setText(homePlayer.getName());
                ((TextView) cellView.findViewById(com.veldador.kirin.R.id.home_player_sn)).setText(homePlayer.getSn());
            } else {
                // 4 is View.INVISIBLE, which keeps the half's space; with 3 home and 5 away
                // players, rows 3 and 4 show only the away half, still in its own column.
                homePlayerView.setVisibility(4);
            }
            if (player != null) {
                View awayPlayerView = cellView.findViewById(com.veldador.kirin.R.id.away_player);
                Intrinsics.checkNotNullExpressionValue(awayPlayerView, "findViewById<View>(R.id.away_player)");
                awayPlayerView.setVisibility(0);
                ImageView imageView2 = (ImageView) cellView.findViewById(com.veldador.kirin.R.id.away_player_avatar);
                e.d.a.h<Drawable> request2 = e.d.a.c.f(imageView2).q(player.getIcon());
                e.d.a.r.a<e.d.a.r.e_2> options2 = new e.d.a.r.e_2();
                Context context2 = imageView2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                // Same avatar chain as the home half, on the away ImageView.
                request2.D_2(options2.y(new RoundTransformation(context2, 360), true)).H(imageView2);
                ((TextView) cellView.findViewById(com.veldador.kirin.R.id.away_player_name)).setText(player.getName());
                ((TextView) cellView.findViewById(com.veldador.kirin.R.id.away_player_sn)).setText(player.getSn());
            } else {
                View awayPlayerView = cellView.findViewById(com.veldador.kirin.R.id.away_player);
                Intrinsics.checkNotNullExpressionValue(awayPlayerView, "findViewById<View>(R.id.away_player)");
                // INVISIBLE rather than GONE keeps the home half at its usual place when the away
                // list is shorter.
                awayPlayerView.setVisibility(4);
            }
            linearLayout.addView(cellView);
        }
    }
}
