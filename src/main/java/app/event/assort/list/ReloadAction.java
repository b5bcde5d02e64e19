/*
 * Error-view action that swaps the error overlay for the loading overlay and asks the fragment's
 * list view model to load events again.
 */
package app.event.assort.list;

import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ui.status.StatusViewsKt;

public final class ReloadAction extends Lambda<Unit> implements Function0<Unit> {
    public final FrameLayout layout;
    public final ListObserver observer;

    public ReloadAction(FrameLayout frameLayout, ListObserver listObserver) {
        super(0);
        this.layout = frameLayout;
        this.observer = listObserver;
    }

    @Override
    public Unit invoke() {
        StatusViewsKt.hideError(this.layout);
        StatusViewsKt.showLoading(this.layout, false, EventListFragment.getSecondaryTabBarHeight(this.observer.fragment), 0, false, 13);
        // Status counter, navigation item, games and bet flag are read from the fragment each time
        // invoke runs, not when this action is built, so they reflect the fragment's state at that
        // moment.
        this.observer.fragment.getListViewModel().loadEvents(EventListFragment.getStatusCounter(this.observer.fragment), EventListFragment.getNavigationItem(this.observer.fragment), EventListFragment.getGames(this.observer.fragment), EventListFragment.isBet(this.observer.fragment), true);
        return Unit.INSTANCE;
    }
}
