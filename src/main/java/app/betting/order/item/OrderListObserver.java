/*
 * Reacts to each fetch state for an order list page and switches the status overlay and
 * pull-to-refresh to match. A null value means loading. A value holding f.a means failure and
 * shows an error with LoadOrdersAction as retry. Any other value is taken as the list of orders
 * and handed to the fragment. The empty-state screen appears only when the fetch started from
 * lastId "0".
 */
package app.betting.order.item;

import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import v.n.s;

import x.f;
import kotlin.jvm.internal.Intrinsics;

import app.ui.status.VStates;

public final class OrderListObserver<T> implements s {
    public final BettingOrderListFragment host;

    @Override
    public void a(Object o) {
        f result = (f) o;
        if (result == null) {
            // a pull-to-refresh already shows its own progress
            if (this.host.getSwipeRefreshLayout().isRefreshing()) {
                return;
            }

            FrameLayout statusView = BettingOrderListFragment.getStatusView(this.host);
            VStates.hideError(statusView);
            VStates.hideEmpty(statusView);
            VStates.showLoading(statusView, false, 0, 0, false, 15);
        } else {
            Object value = result.a_4;
            if (!(value instanceof f.a)) {
                Intrinsics.checkNotNull(value);
                List list = (List) value;
                if (!list.isEmpty()) {
                    FrameLayout statusView = BettingOrderListFragment.getStatusView(this.host);
                    VStates.hideLoading(statusView);
                    VStates.hideError(statusView);
                    VStates.hideEmpty(statusView);
                    SwipeRefreshLayout refreshLayout = this.host.getSwipeRefreshLayout();
                    // Only the non-empty branch turns pull-to-refresh back on.
                    refreshLayout.setEnabled(true);
                    refreshLayout.setRefreshing(false);
                    BettingOrderListFragment.showOrders(this.host, list);
                    return;
                }

                // An empty later page is still passed on, and the shown rows and status views stay
                // as they are.
                BettingOrderListFragment.showOrders(this.host, list);
                // only the first page being empty means there are no orders at all
                if (!Intrinsics.areEqual(this.host.lastId, "0")) {
                    return;
                }

                FrameLayout statusView = BettingOrderListFragment.getStatusView(this.host);
                VStates.hideLoading(statusView);
                VStates.hideError(statusView);
                VStates.showEmpty(statusView, false, 0, 0, null, null, 31);
                SwipeRefreshLayout refreshLayout = this.host.getSwipeRefreshLayout();
                // With no orders, pull-to-refresh stays off; retry is not offered here.
                refreshLayout.setEnabled(false);
                refreshLayout.setRefreshing(false);
                return;
            }

            FrameLayout statusView = BettingOrderListFragment.getStatusView(this.host);
            VStates.hideLoading(statusView);
            VStates.hideEmpty(statusView);
            // Retry runs LoadOrdersAction, which reloads from the rows already shown.
            VStates.showError(statusView, false, 0, 0, new LoadOrdersAction(statusView, this), 7);
        }
        // Reached only from the loading and error branches; the list branches return before it.
        this.host.getSwipeRefreshLayout().setEnabled(false);
    }

    public OrderListObserver(BettingOrderListFragment host) {
        super();
        this.host = host;
    }
}
