/*
 * Implements a Kotlin no-argument function returning Unit, so it can be passed wherever a () ->
 * Unit callback is expected. The field i picks a branch, but branches 0 and 1 run the same steps
 * on the same frame and observer; any other value throws. The reload goes through the
 * NavigationObserver's owner to its bet view model's fetchNav, with true.
 */
package unnamed;

import android.widget.FrameLayout;

import app.tabs.EventFragment;
import app.tabs.NavigationObserver;
import app.ui.status.StatusViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Retry action: hides the error, shows loading and reloads the data.
 */
public final class FrameAction extends Lambda<Unit> implements Function0<Unit> {
    public final int i;
    public final Object owner;
    public final Object frame ;

    public FrameAction(int nomalArraySupplier, Object frameLayout, Object navigationObserver) {
        // super(0) records the arity of the Kotlin lambda as zero parameters, matching Function0.
        super(0);
        this.i = nomalArraySupplier;
        this.frame = frameLayout;
        this.owner = navigationObserver;
    }

    @Override
    public final Unit invoke()  {
        Unit m = Unit.INSTANCE;
        int i = this.i;
        // Modes 0 and 1 do the same work; a value other than these reaches throw null and raises a
        // NullPointerException.
        if (i != 0) {

            if (i != 1) {
                throw null;
            }
            // frame must be a FrameLayout and owner an app.tabs NavigationObserver. The
            // constructor accepts plain Objects, so a wrong type fails only here, when the
            // callback runs.
            StatusViewsKt.hideError((FrameLayout) frame);
            StatusViewsKt.showLoading((FrameLayout) frame, false, 0, 0, false, 14);
            int defaultIndex = EventFragment.DEFAULT_VALUE;
            ((NavigationObserver) this.owner).owner.getBetViewModel().fetchNav(true);
            return m;
        }
        StatusViewsKt.hideError((FrameLayout) this.frame);
        StatusViewsKt.showLoading((FrameLayout) this.frame, false, 0, 0, false, 14);
        int defaultIndex = EventFragment.DEFAULT_VALUE;
        ((NavigationObserver) this.owner).owner.getBetViewModel().fetchNav(true);
        return m;
    }
}
