/*
 * Retry callback for the primary feed's error view. It replaces the error with the loading
 * indicator, offset by the fragment's tab bar height, then has the fragment's view model load the
 * fragment's category again.
 */
package app.feed.state.primary;

import android.widget.FrameLayout;

import app.ui.status.StatusViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Invoked when retry button is pressed. */
public final class ShowPlaceholderAction extends Lambda<Unit> implements Function0<Unit> {

    public final FrameLayout layout;
    public final StateObserver<?> observer;

    public ShowPlaceholderAction(FrameLayout layout, StateObserver<?> observer) {
        // super(0) gives the Kotlin Lambda an arity of zero, matching Function0.
        super(0);
        this.layout = layout;
        this.observer = observer;
    }

    @Override
    public Unit invoke() {
        StatusViewsKt.hideError(layout);
        StatusViewsKt.showLoading(layout, false, PrimaryFeedFragment.getTabBarHeight(observer.fragment), 0, false, 13);
        observer.fragment.getViewModel().load(PrimaryFeedFragment.getCategoryArgument(observer.fragment), true);
        return Unit.INSTANCE;
    }
}
