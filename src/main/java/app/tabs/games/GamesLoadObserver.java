/*
 * For each emitted games value, including null, it resets the status counters with null and shows
 * the loading view. It then asks EventAssortViewModel for counters that match those games, the
 * current navigation row and the current bet flag.
 */
package app.tabs.games;

import app.ui.status.StatusViewsKt;

import com.veldador.kirin.service.model.Navigation;

import java.util.List;

import v.n.s;
import kotlin.jvm.internal.Intrinsics;

public final class GamesLoadObserver<T> implements s {
    public final EventAssortFragment fragment;

    public GamesLoadObserver(EventAssortFragment eventAssortFragment) {
        this.fragment = eventAssortFragment;
    }

    @Override // v.n.s
    public void a(Object value) {
        List games = (List) value;
        this.fragment.getViewModel().mutableStatusCounters.j(null);
        StatusViewsKt.showLoading(EventAssortFragment.getStatusView(this.fragment), false, 0, 0, false, 15);
        EventAssortViewModel viewModel = this.fragment.getViewModel();
        Navigation.Item navigationRow = this.fragment.getNavigationRow();
        Object isBet = this.fragment.getAppViewModel().isBet.d();
        // isBet must hold a value; a null one throws before the fetch is requested.
        Intrinsics.checkNotNull(isBet);
        Intrinsics.checkNotNullExpressionValue(isBet, "app.isBet.value!!");
        viewModel.fetchStatusCounters(navigationRow, games, ((Boolean) isBet).booleanValue());
    }
}
