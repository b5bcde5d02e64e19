/*
 * Feed row carrying a list of rooms, drawn by RoomsViewHolder.
 */
package app.feed.item;

import com.veldador.kirin.service.model.Room;

import java.util.List;

public final class RoomsItem extends FeedItem {
    public final List<Room> rooms;

    public RoomsItem(List<Room> rooms) {
        this.rooms = rooms;
    }

}
