/*
 * Adapts a list of match events to horizontally scrolling cells. Each bind loads the game icon and
 * both team icons, builds the title from the league and game names, and colours the status text by
 * status code. It also sizes the cell to about half the screen width and shows a divider view only
 * on the last cell. Taps go to an EventClickListener for that event.
 */
package app.feed.item.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.App;
import com.veldador.kirin.service.model.Event;
import com.umeng.umcrash.R;

import java.util.List;
import java.util.Objects;

import app.util.ResultUtils;
import ui.base.BaseFragment2;

public final class EventsAdapter extends RecyclerView.Adapter {

  public final BaseFragment2 fragment;
  public final List<Event> events;

  public EventsAdapter(BaseFragment2 fragment, List<Event> events) {
    super();
    this.fragment = fragment;
    this.events = events;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new EventHolder(parent);
  }

  @Override
  public int getItemCount() {
    return events.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    RecyclerView.ViewHolder eventHolder = (EventHolder)holder;

    Event event = events.get(position);

    ImageView icon = (ImageView) ResultUtils.findViewById(eventHolder, R.id.icon);
    Objects.requireNonNull(icon);
    String url = event.getGame().getIcon();
    e.d.a.c.e(icon.getContext()).q(url).H(icon);
    TextView title = (TextView) ResultUtils.findViewById(eventHolder, R.id.title);
    Objects.requireNonNull(title);
    // A null league name becomes an empty string, so the title is just the game name instead of
    // starting with the text null that StringBuilder would append.
    StringBuilder builder = new StringBuilder();
    String leagueName = event.getLeagueName();
    if (leagueName == null) {
      leagueName = "";
    }

    // The league and game names are joined with no separator.
    title.setText(builder.append(leagueName).append(event.getGame().getName()).toString());
    TextView eventStatus = (TextView) ResultUtils.findViewById(eventHolder, com.veldador.kirin.R.id.event_status);
    Objects.requireNonNull(eventStatus);
    eventStatus.setText(event.getEventStatusStr());
    // Statuses 2 and 3 share one colour. Any other status leaves whatever colour the recycled view
    // last had, since there is no default branch.
    switch(event.getEventStatus()) {
      case 0:
        eventStatus.setTextColor(Color.parseColor("#447CBC"));
        break;
      case 1:
        eventStatus.setTextColor(Color.parseColor("#E74B55"));
        break;
      case 2:
      case 3:
        eventStatus.setTextColor(Color.parseColor("#E71B3E"));
    }

    ImageView homeCover = (ImageView) ResultUtils.findViewById(eventHolder, com.cn.veldador.kirin.R.id.home_cover);
    Objects.requireNonNull(homeCover);
    url = event.getHomeTeam().getIcon();
    e.d.a.c.f(homeCover).q(url).H(homeCover);
    View awayTitle = ResultUtils.findViewById(eventHolder, com.cn.veldador.kirin.R.id.home_title);
    Objects.requireNonNull(awayTitle);
    ((TextView)awayTitle).setText(event.getHomeTeam().getName());
    ImageView awayCover = (ImageView) ResultUtils.findViewById(eventHolder, com.cn.veldador.kirin.R.id.away_cover);
    Objects.requireNonNull(awayCover);
    url = event.getAwayTeam().getIcon();
    e.d.a.c.f(awayCover).q(url).H(awayCover);
    awayTitle = ResultUtils.findViewById(eventHolder, com.cn.veldador.kirin.R.id.away_title);
    Objects.requireNonNull(awayTitle);
    ((TextView)awayTitle).setText(event.getAwayTeam().getName());
    // The listener is replaced on each bind, so a recycled cell opens its current event.
    eventHolder.itemView.setOnClickListener(new EventClickListener(fragment, event));
    View itemView = eventHolder.itemView;
    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

    // two cells per screen width, minus the margins
    Context appContext = App.context;
    Objects.requireNonNull(appContext);
    // Both the half width and the density come from the application context, not the cell's own
    // context. For example, a 1080-pixel screen at density 3 gives 540 - 22 * 3 = 474 pixels per
    // cell.
    int halfWidth = appContext.getResources().getDisplayMetrics().widthPixels / 2;
    Context context = App.context;
    Objects.requireNonNull(context);
    Resources resources = context.getResources();

    layoutParams.width = (int)((float)halfWidth - 22.0F * resources.getDisplayMetrics().density);
    View cellView = eventHolder.itemView;
    cellView.setLayoutParams(layoutParams);
    // Both branches must set the visibility because cells are recycled. Without the GONE branch, a
    // cell that was once last would keep its line when it is shown elsewhere.
    if (position == events.size() - 1) {
      cellView = eventHolder.itemView;
      View line = cellView.findViewById(com.veldador.kirin.R.id.line_view);
      line.setVisibility(View.VISIBLE);
    } else {
      View line = eventHolder.itemView.findViewById(com.veldador.kirin.R.id.line_view);
      line.setVisibility(View.GONE);
    }

  }
}
