/*
 * Retry action for the order list's error state. It clears the error, shows loading, works out the
 * id to fetch from, and asks the view model for the list page for the fragment's lottery status.
 */
package app.betting.order.item;

import android.widget.FrameLayout;

import com.veldador.kirin.service.model.BettingOrder;

import app.ui.status.VStates;

import x.l;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class LoadOrdersAction extends k implements Function0<l> {

    public final FrameLayout layout;
    public final OrderListObserver observer;

    @Override
    public l invoke() {
        VStates.hideError(this.layout);
        VStates.showLoading(this.layout, false, 0, 0, false, 15);
        BettingOrderListFragment fragment = this.observer.host;
        e.b.a.a.a.b adapter = fragment.adapter;
        if (adapter == null) {
            // An adapter not yet set throws instead of fetching.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // lastId is "0" for an empty list, or else the id of the order that x.n.e_2.m returns from
        // the rows. OrderListObserver checks this value to decide whether an empty answer means
        // there are no orders at all.
        fragment.lastId = adapter.getData().isEmpty() ? "0" : ((BettingOrder) x.n.e_2.m(adapter.getData())).getId();
        this.observer.host.getViewModel().fetchData(this.observer.host.lastId, BettingOrderListFragment.getLotteryStatus(this.observer.host), true);
        return l.a;
    }

    public LoadOrdersAction(FrameLayout layout, OrderListObserver observer) {
        super(0);
        this.layout = layout;
        this.observer = observer;
    }
}
