/*
 * Retry callback for the error view that EventTabsObserver shows. It swaps the error for the
 * loading view in the same container and requests the status counters again. The games, navigation
 * row and bet flag are all read from the fragment at the time of the retry, not when the error
 * appeared.
 */
package app.tabs.games;

import android.widget.FrameLayout;

import app.ui.status.StatusViewsKt;

import com.veldador.kirin.service.model.Game;
import com.veldador.kirin.service.model.Navigation;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RetryLoadAction extends x.r.c.k implements Function0<x.l> {
    public final FrameLayout container;
    public final EventTabsObserver observer;

    public RetryLoadAction(FrameLayout frameLayout, EventTabsObserver eventTabsObserver) {
        super(0);
        this.container = frameLayout;
        this.observer = eventTabsObserver;
    }

    @Override
    public x.l invoke() {
        StatusViewsKt.hideError(this.container);
        StatusViewsKt.showLoading(this.container, false, 0, 0, false, 15);
        EventAssortFragment eventAssortFragment = this.observer.fragment;
        EventAssortViewModel viewModel = eventAssortFragment.getViewModel();
        Navigation.Item navigationRow = this.observer.fragment.getNavigationRow();
        List<Game> games = this.observer.fragment.gameList.d();
        Object isBet = this.observer.fragment.getAppViewModel().isBet.d();
        // A null bet flag throws here, after the loading view is already showing.
        Intrinsics.checkNotNull(isBet);
        Intrinsics.checkNotNullExpressionValue(isBet, "app.isBet.value!!");
        viewModel.fetchStatusCounters(navigationRow, games, ((Boolean) isBet).booleanValue());
        return x.l.a;
    }
}
