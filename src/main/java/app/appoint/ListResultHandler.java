/*
 * Handles a toggle result for AppointFragment. An f.a value is passed with m0() to s.L2. Otherwise
 * a non-empty Entity message goes to s.K2, and the row at the fragment's clickedPosition is
 * removed from the adapter.
 */
package app.appoint;

import com.veldador.kirin.service.model.Entity;

import e.a.a.a.appoint.adapter.AppointAdapter;
import e.a.a.a.appoint.adapter.SupportEventCell;
import v.u.s;

import x.r.b.l;
import x.r.c.k;

public final class ListResultHandler extends k implements l {

    public final AppointFragment owner;

    @Override
    public final Object e(Object obj) {
        Object value = ((x.f) obj).a_4;
        if (value instanceof x.f.a) {
            s.L2(this.owner.m0(), value, 0, 0, 6);
        } else {
            Entity entity = (Entity) value;
            String msg = entity.getMsg();
            // z stays true for a null or empty message, so only non-empty text is passed on.
            boolean z = true;
            if (msg != null && msg.length() != 0) {
                z = false;
            }
            if (!z) {
                s.K2(this.owner.m0(), entity.getMsg(), 0, 0, 6);
            }
            // Drops the row that was changed
            AppointAdapter appointAdapter = AppointFragment.getAdapter(this.owner);
            int i = this.owner.clickedPosition;
            // The row is removed only if it is still a SupportEventCell; an index past the end of
            // items throws from get.
            if (appointAdapter.items.get(i) instanceof SupportEventCell) {
                appointAdapter.items.remove(i);
                // Notifying a single removed item lets the RecyclerView update just that row
                // instead of rebinding the whole list.
                appointAdapter.notifyItemRangeRemoved(i, 1);
            }
        }
        return x.l.a;
    }

    public ListResultHandler(AppointFragment appointFragment) {
        super(1);
        this.owner = appointFragment;
    }
}
