/*
 * Lists live stream entries with one adapter_live_dialog row per item, writing each entry's name
 * into live_text.
 */
package app.event.live.dialog;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.EventInfo;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LiveUrlAdapter extends e.b.a.a.a.b<EventInfo.LiveUrlInfo, BaseViewHolder> {
    @Override
    public void t(BaseViewHolder holder, EventInfo.LiveUrlInfo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.live_text,item.getName());
    }

    public LiveUrlAdapter(List<EventInfo.LiveUrlInfo> list) {
        // The layout id and list go to the base adapter. The null check on list runs only after
        // super returns.
        super(R.layout.adapter_live_dialog, list);
        Intrinsics.checkNotNullParameter(list, "list");
    }

}
