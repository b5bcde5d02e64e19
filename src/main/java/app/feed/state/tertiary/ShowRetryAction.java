/*
 * Retry callback for the tertiary feed's error view. It hides the error, shows the loading
 * indicator and calls load(true) on the fragment's view model.
 */
package app.feed.state.tertiary;

import android.widget.FrameLayout;

import app.ui.status.StatusViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Invoked when retry button is pressed. */
public final class ShowRetryAction extends Lambda<Unit> implements Function0<Unit> {

    public final FrameLayout layout;
    public final StateObserver<?> observer;

    public ShowRetryAction(FrameLayout layout, StateObserver<?> observer) {
        // Zero is the arity Kotlin's Lambda takes for a Function0.
        super(0);
        this.layout = layout;
        this.observer = observer;
    }

    @Override
    public Unit invoke() {
        StatusViewsKt.hideError(layout);
        StatusViewsKt.showLoading(layout, false, 0, 0, false, 15);
        observer.fragment.getViewModel().load(true);
        return Unit.INSTANCE;
    }

}
