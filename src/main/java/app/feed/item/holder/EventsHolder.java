/*
 * Binds the feed row that holds the events strip: a title taken from the events' tips and a
 * horizontal RecyclerView of event cells. The layout manager is attached once when the holder is
 * created. Each bind installs a new EventsAdapter over the current rows, so the list is rebuilt
 * from scratch rather than updated.
 */
package app.feed.item.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.umcrash.R;

import java.util.Objects;

import app.feed.item.EventsItem;
import app.feed.item.FeedItem;
import app.feed.item.FeedViewHolder;
import app.home.AppModel;
import app.util.ResultUtils;
import ui.base.BaseFragment2;

public final class EventsHolder extends FeedViewHolder {

  public EventsHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext())
        .inflate(com.veldador.kirin.R.layout.adapter_home_events, parent, false));

    View events = ResultUtils.findViewById(this, com.veldador.kirin.R.id.events);
    Objects.requireNonNull(events);
    RecyclerView recyclerView = (RecyclerView) events;
    Context context = recyclerView.getContext();
    // RecyclerView lays out nothing without a layout manager, so this must be in place before the
    // adapter installed in bind is used.
    recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
  }

  @Override
  public void bind(BaseFragment2 fragment, AppModel app, int position, FeedItem last, FeedItem current, FeedItem next) {
    EventsItem eventsItem = (EventsItem)current;

    View title = ResultUtils.findViewById(this, R.id.title);
    Objects.requireNonNull(title);
    ((TextView)title).setText(eventsItem.events.getTips());

    View events = ResultUtils.findViewById(this, com.veldador.kirin.R.id.events);
    Objects.requireNonNull(events);
    ((RecyclerView)events).setAdapter(new EventsAdapter(fragment, eventsItem.events.getRows()));
  }
}
