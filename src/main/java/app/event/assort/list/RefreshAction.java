/*
 * Empty-view action that tells the fragment's refresh listener a refresh has started.
 */
package app.event.assort.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final ListObserver observer;

    public RefreshAction(ListObserver listObserver) {
        super(0);
        this.observer = listObserver;
    }

    @Override
    public Unit invoke() {
        // If refreshListener is still null, throwUninitializedPropertyAccessException throws, so
        // the throw null below is never reached.
        EventListFragment.RefreshListener refreshListener = this.observer.fragment.refreshListener;
        if (refreshListener != null) {
            refreshListener.onRefreshStarted();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("refreshListener");
        throw null;
    }
}
