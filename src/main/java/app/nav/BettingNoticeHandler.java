/*
 * Callback that takes a result wrapper and, when it holds a non-empty BetNotice list, opens a
 * BetDialogFragment over the activity with those notices.
 */
package app.nav;

import app.home.dialog.BetDialogFragment;

import com.veldador.kirin.nav.TemplateActivity;
import com.veldador.kirin.service.model.BetNotice;

import java.util.List;

import x.f;
import x.r.b.l;
import x.r.c.k;

public final class BettingNoticeHandler extends k implements l<f<? extends List<BetNotice>>, x.l> {

    public final TemplateActivity activity;

    public BettingNoticeHandler(TemplateActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public x.l e(f<? extends List<BetNotice>> result) {
        List<BetNotice> notices = null;
        // A null result leaves notices null, and so does a value that is an f.a instance, so no
        // dialog appears in either case.
        Object raw = result == null ? null : result.a_4;
        if (!(raw instanceof f.a)) {
            notices = (List<BetNotice>) raw;
        }

        if (notices != null && notices.size() != 0) {
            BetDialogFragment dialog = new BetDialogFragment();
            // B0 is called only when B() is false, and context and list are assigned on the same
            // dialog after that call.
            if (!dialog.B()) {
                dialog.B0(activity.m(), "betting_dialog");
                dialog.context = activity;
                dialog.list = notices;
            }
        }
        return x.l.a;
    }
}
