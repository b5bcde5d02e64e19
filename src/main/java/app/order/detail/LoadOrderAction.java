/*
 * Serves as the retry action that OrderObserver passes to the error view. When invoked, it hides
 * the error, shows loading in the same container, and launches a FetchOrderInfoJob for the
 * fragment's current order id through s.L1 on the fragment's OrderViewModel. Because it reaches
 * the fragment through the observer, a retry targets the same screen that showed the error.
 */
package app.order.detail;

import android.view.ViewGroup;

import app.ui.status.StatusViewsKt;

import com.veldador.kirin.service.model.BettingOrder;

import java.util.Objects;

import v.u.s;

import x.l;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class LoadOrderAction extends k implements Function0<l> {
    public final OrderObserver observer;
    public final ViewGroup container;

    public LoadOrderAction(ViewGroup container, OrderObserver observer) {
        super(0);
        this.container = container;
        this.observer = observer;
    }

    @Override
    public final l invoke() {
        StatusViewsKt.hideError(this.container);
        // The error is hidden before loading is shown so the container never displays both states
        // at once.
        StatusViewsKt.showLoading(this.container, false, 0, 0, false, 15);
        OrderViewModel viewModel = this.observer.fragment.getViewModel();
        String orderId = this.observer.fragment.getBettingOrder().getOrderId();
        // Both checks throw before anything is launched if the view model or the order id is null,
        // leaving the loading view on screen.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(orderId, "id");
        s.L1(viewModel, null, null, new FetchOrderInfoJob(viewModel, orderId, null), 3);
        return l.a;
    }
}
