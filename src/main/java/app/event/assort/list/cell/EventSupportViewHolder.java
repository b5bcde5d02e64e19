package app.event.assort.list.cell;

import unnamed.PlayBetClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.PlayInfo;
import com.veldador.kirin.service.model.SupportEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.home.AppModel;
import outline.Outlines;
import ui.base.BaseFragment2;

/**
 * One event of the list (view type 1): league, BO, start time, status, the teams with their score
 * (VS before the start), the appoint check (selected while the match is appointed) and the play's
 * options. A tap on the row opens the event.
 */
public final class EventSupportViewHolder extends CellHolder<SupportCell> {
    /** Start times are seconds; shown as HH:mm on the UI thread only. */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);

    /** The option views: the first option, the middle one of three, the last one. */
    private static final int[] OPTIONS = {R.id.item_0, R.id.item_1, R.id.item_2};

    public EventSupportViewHolder(ViewGroup parent) {
        super(Outlines.inflate(parent, "parent", R.layout.adapter_event_support, parent, false,
                "LayoutInflater.from(pare…t_support, parent, false)"));
    }

    @Override
    public void bind(BaseFragment2 fragment, AppModel app, SupportCell cell) {
        SupportEvent event = cell.event;
        ((TextView) itemView.findViewById(R.id.event_title)).setText(event.getLeague().getName());
        ((TextView) itemView.findViewById(R.id.bo)).setText(event.getBo() > 0 ? "BO" + event.getBo() : null);
        ((TextView) itemView.findViewById(R.id.time)).setText(TIME_FORMAT.format(new Date(event.getBeginTime() * 1000L)));
        ((TextView) itemView.findViewById(R.id.event_status)).setText(event.getEventStatusStr());
        ((TextView) itemView.findViewById(R.id.home_title)).setText(event.getHomeTeam().getName());
        ((TextView) itemView.findViewById(R.id.away_title)).setText(event.getAwayTeam().getName());
        ((TextView) itemView.findViewById(R.id.event_vs)).setText(event.getEventStatus() == 0 ? "VS"
                : event.getHomeTeam().getScore() + " : " + event.getAwayTeam().getScore());
        load(fragment, (ImageView) itemView.findViewById(R.id.game_cover), event.getGame().getIcon());
        load(fragment, (ImageView) itemView.findViewById(R.id.home_cover), event.getHomeTeam().getIcon());
        load(fragment, (ImageView) itemView.findViewById(R.id.away_cover), event.getAwayTeam().getIcon());

        itemView.findViewById(R.id.appoint_check)
                .setSelected(event.getAppointStatus() == SupportEvent.ALREADY_APPOINT);

        // Two options fill the first and the last place; three fill all.
        PlayInfo play = event.getPlaysInfo();
        List<PlayInfo.Op> ops = play == null ? null : play.getOp();
        int count = ops == null ? 0 : ops.size();
        itemView.findViewById(R.id.ops).setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        for (int mode = 0; mode < OPTIONS.length; mode++) {
            TextView option = itemView.findViewById(OPTIONS[mode]);
            int index = mode == 2 ? count - 1 : mode;
            boolean shown = count > 0 && (mode != 1 || count == 3) && (mode != 2 || count > 1);
            option.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                PlayInfo.Op op = ops.get(index);
                option.setText(op.getName() + " " + op.getOdds());
                option.setEnabled(play.getCanBet() == 1);
                option.setOnClickListener(new PlayBetClickListener(mode, event, app, fragment));
            }
        }

        itemView.setOnClickListener(new EventClickListener(fragment, event));
    }

    private static void load(BaseFragment2 fragment, ImageView view, String url) {
        Glide.with(fragment).load(url).fitCenter().into(view);
    }
}
