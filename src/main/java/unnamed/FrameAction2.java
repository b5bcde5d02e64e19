/*
 * Kotlin () -> Unit callback for the "me" screen. It clears the error on a FrameLayout, puts the
 * loading state on it, and calls fetchData(true) on the info view model reached through the
 * MeCellsObserver's ower field. Modes 0 and 1 run identical steps; any other mode throws.
 */
package unnamed;

import android.widget.FrameLayout;

import app.me.MeCellsObserver;
import app.me.MeFragment;
import app.ui.status.StatusViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Retry action: hides the error, shows loading and reloads the data.
 */
public final class FrameAction2 extends Lambda<Unit> implements Function0<Unit> {
    public final int i;
    public final Object fraame1;
    public final Object fraame2;

    public FrameAction2(int nomalArraySupplier, Object frameLayout, Object meCellsObserver) {
        // The arity passed to Lambda is 0, matching Function0's invoke with no arguments.
        super(0);
        this.i = nomalArraySupplier;
        this.fraame1 = frameLayout;
        this.fraame2 = meCellsObserver;
    }

    @Override
    public final Unit invoke() {
        Unit m = Unit.INSTANCE;
        int i = this.i;
        // Only 0 and 1 are valid modes; anything else reaches throw null and raises a
        // NullPointerException.
        if (i != 0) {
            if (i != 1) {

                throw null;
            }
            // fraame1 is used as the FrameLayout and fraame2 as the MeCellsObserver, following the
            // constructor's argument order. Swapping the two arguments would fail these casts when
            // the callback runs.
            StatusViewsKt.hideError((FrameLayout) fraame1);
            StatusViewsKt.showLoading((FrameLayout) fraame1, false, 0, 0, false, 14);
            int defaultIndex = MeFragment.DEFAULT_VALUE;
            ((MeCellsObserver) this.fraame2).ower.getInfoViewModel().fetchData(true);
            return m;
        }
        StatusViewsKt.hideError((FrameLayout) this.fraame1);
        StatusViewsKt.showLoading((FrameLayout) this.fraame1, false, 0, 0, false, 14);
        int defaultIndex = MeFragment.DEFAULT_VALUE;
        ((MeCellsObserver) this.fraame2).ower.getInfoViewModel().fetchData(true);
        return m;
    }

}
