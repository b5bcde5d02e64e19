/*
 * Handles the appoint result delivered through EventViewModel's entity LiveData. A failure payload
 * (x.f.a) is passed to L2 with the context. A success shows the entity's message when there is
 * one, then flips the fragment's appointState between 0 and 1 and swaps the appoint button's
 * drawable to match.
 */
package app.event.info;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Entity;

import java.util.Objects;

/**
 * Handles the appoint response: shows the error or message and toggles the appoint button.
 */
public final class ResponseHandler extends x.r.c.k implements x.r.b.l<x.f<? extends Entity>, x.l> {
    @Override
    public x.l e(x.f<? extends Entity> result) {
        Object responseOrNull = result.a_4;
        // a_4 holds either a failure marker (x.f.a) or the Entity itself; a null success payload
        // makes requireNonNull throw.
        if (responseOrNull instanceof x.f.a) {
            Context _context = fragment.m0();
            v.u.s.L2(_context, responseOrNull, 0, 0, 6);
        } else {
            Entity entity = (Entity) Objects.requireNonNull(responseOrNull);
            String msg = entity.getMsg();
            // A null or empty message is skipped and the button still toggles.
            if (msg != null && msg.length() != 0) {
                Context _context2 = fragment.m0();
                v.u.s.K2(_context2, entity.getMsg(), 0, 0, 6);
            }
            ImageView view;
            Resources resources;
            int drawableId;
            // For example, state 1 becomes 0 with ic_appoint_d_false, while state 0, or any other
            // value, becomes 1 with ic_appoint_d_true.
            if (fragment.appointState == 1) {
                fragment.appointState = 0;
                view = (ImageView) fragment.findCachedView(R.id.event_appoint_btn);
                resources = fragment.t();
                drawableId = R.drawable.ic_appoint_d_false;
            } else {
                fragment.appointState = 1;
                view = (ImageView) fragment.findCachedView(R.id.event_appoint_btn);
                resources = fragment.t();
                drawableId = R.drawable.ic_appoint_d_true;
            }

            // A null theme means theme attributes are not resolved for the drawable.
            view.setImageDrawable(resources.getDrawable(drawableId, null));
        }
        return x.l.a;
    }

    public ResponseHandler(EventInfoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final EventInfoFragment fragment;
}
