/*
 * Binds one live room cell: a cover sized to about half the screen width with a height of 0.7
 * times that width, the cover image loaded from the room, and the room title.
 */
package app.feed.item.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Room;

import java.util.List;

public final class RoomAdapter extends e.b.a.a.a.b {

  public RoomAdapter(List data, int flag) {
      super(R.layout.adapter_home_room_item, null);
      int dataFlag = flag & 1;
  }

    @Override
    public void t(BaseViewHolder baseViewHolder, Object item) {
        Room room = (Room) item;
        ImageView liveCover = (ImageView) baseViewHolder.getView(R.id.live_cover);
        ViewGroup.LayoutParams liveCoverLayout = liveCover.getLayoutParams();
        Context context = this.v();
        Resources resources = context.getResources();
        // two covers per screen width, minus the margins
        float coverWidth = (float)(resources.getDisplayMetrics().widthPixels / 2) - 22.0F * resources.getDisplayMetrics().density;
        int width = (int)coverWidth;
        liveCoverLayout.width = width;
        // For example, a 1080-pixel screen at density 3 gives a width of 540 - 66 = 474 pixels and
        // a height of 474 * 0.7 = 331.8, truncated to 331 pixels.
        liveCoverLayout.height = (int)((double)width * 0.7);
        liveCover.setLayoutParams(liveCoverLayout);
        ((e.d.a.h) e.d.a.c.e(this.v())
            .q(room.getCoverImage())
            .c())
            .H((ImageView) baseViewHolder.getView(R.id.live_cover));
        baseViewHolder.setText(R.id.live_title, room.getTitle());
    }
}
