package app.event.info;

import android.widget.FrameLayout;

import java.text.SimpleDateFormat;

import app.ui.status.StatusViewsKt;
import kotlin.jvm.functions.Function0;

/**
 * Retries loading the event detail after an error. It clears the error on the given status frame,
 * shows loading again, and submits a new LoadDetailTask built from the owner fragment's view model
 * and match id, the same request F sends at start.
 */
public final class RetryAction extends x.r.c.k implements Function0<x.l> {
    @Override
    public final x.l invoke() {
        StatusViewsKt.hideError(layout);
        StatusViewsKt.showLoading$default(layout, false, 0, 0, false, 14);
        EventInfoFragment fragment = owner.fragment;
        SimpleDateFormat dateFormat = EventInfoFragment.DATE_FORMAT;
        EventViewModel vm = fragment.getEventViewModel();
        String matchId = owner.fragment.getMatchId();
        v.u.s.L1(vm, null, null, new LoadDetailTask(vm, matchId, null), 3);
        return x.l.a;
    }

    public final StatusObserver<?> owner;
    public final FrameLayout layout;

    public RetryAction(FrameLayout layout, StatusObserver<?> owner) {
        super(0);
        this.owner = owner;
        this.layout = layout;
    }
}
