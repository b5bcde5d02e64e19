/*
 * Handles item clicks in the rooms list. The clicked position indexes the same room list the
 * adapter was filled with, and that room's match id, as a string, is passed to X1 along with the
 * value G builds from the fragment.
 */
package app.feed.item.holder;

import android.view.View;

import com.veldador.kirin.service.model.Room;

import java.util.List;

import ui.base.BaseFragment2;
import v.u.s;

public final class RoomClickListener implements e.b.a.a.a.c.a {
    public final List<Room> rooms;
    public final BaseFragment2 fragment;

    public RoomClickListener(BaseFragment2 fragment, List<Room> rooms) {
        this.fragment = fragment;
        this.rooms = rooms;
    }

    @Override
    public void a(e.b.a.a.a.b<?, ?> adapter, View view, int position) {
        // position must lie within rooms; RoomsViewHolder passes the list it loaded into the
        // adapter, so adapter positions line up with it.
        String id = String.valueOf(rooms.get(position).getMatchId());
        s.X1(e.c.a.a.a.G(fragment, "fragment", fragment, null), id);
    }
}
