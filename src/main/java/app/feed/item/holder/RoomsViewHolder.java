/*
 * Binds a RoomsItem feed row. Each bind creates a new RoomAdapter, lays the recycler out as a
 * horizontal list, loads the item's rooms and attaches a RoomClickListener over that same list.
 * The current item must be a RoomsItem, or the cast throws ClassCastException.
 */
package app.feed.item.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Room;

import java.util.List;
import java.util.Objects;

import app.home.AppModel;
import app.feed.item.FeedItem;
import app.feed.item.FeedViewHolder;
import app.feed.item.RoomsItem;
import ui.base.BaseFragment2;
import v.u.s;

public final class RoomsViewHolder extends FeedViewHolder {
    public RoomsViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_rooms, parent, false));
    }

    @Override
    public void bind(BaseFragment2 fragment, AppModel app, int position,
                     FeedItem previous, FeedItem current, FeedItem next) {
        RoomsItem feed = (RoomsItem) current;
        // A fresh adapter and layout manager are made on every bind, so nothing from an earlier
        // bound item remains when this holder is recycled.
        e.b.a.a.a.b adapter =
                new RoomAdapter(null, 1);
        RecyclerView _recycler = (RecyclerView) s.E0(this, R.id.hr_recycler);
        // A null result for hr_recycler throws a NullPointerException here.
        Objects.requireNonNull(_recycler);
        RecyclerView recycler = _recycler;
        recycler.getContext();
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(adapter);

        List<Room> rooms = feed.rooms;
        adapter.A(rooms);
        // The listener gets the same rooms list given to the adapter, so the positions the adapter
        // reports index into it.
        adapter.h = new RoomClickListener(fragment, rooms);
    }
}
