/*
 * Kotlin () -> Unit callback for the home screen. It clears the error on a FrameLayout, shows
 * loading on it, and calls load(true) on the view model reached through the observer's ower field.
 * The observer type here is the dashboard NavigationObserver, not the one in app.tabs. Both valid
 * modes, 0 and 1, perform the same steps.
 */
package unnamed;

import android.widget.FrameLayout;

import app.home2.HomeFragment;
import com.app.main.ui.home.dashboard.NavigationObserver;
import app.ui.status.StatusViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Retry action: hides the error, shows loading and reloads the data.
 */
public final class FrameAction3 extends Lambda<Unit> implements Function0<Unit> {
    public final int i;
    public final Object owner;
    public final Object frameLayout;

    public FrameAction3(int nomalArraySupplier, Object frameLayout, Object navigationObserver) {
        // Lambda gets arity 0 because invoke takes no arguments.
        super(0);
        this.i = nomalArraySupplier;
        this.frameLayout = frameLayout;
        this.owner = navigationObserver;
    }

    @Override
    public final Unit invoke()  {
        Unit m = Unit.INSTANCE;
        int i = this.i;
        if (i != 0) {
            // Any mode besides 0 and 1 reaches throw null, which raises a NullPointerException.
            if (i != 1) {
                throw null;
            }
            // The frameLayout and owner arguments are typed Object, so passing the wrong kinds of
            // object shows up only as a ClassCastException here.
            StatusViewsKt.hideError((FrameLayout) frameLayout);
            StatusViewsKt.showLoading((FrameLayout) frameLayout, false, 0, 0, false, 14);
            int defaultIndex = HomeFragment.DEFAULT_VALUE;
            ((NavigationObserver) this.owner).ower.getViewModel().load(true);
            return m;
        }
        StatusViewsKt.hideError((FrameLayout) frameLayout);
        StatusViewsKt.showLoading((FrameLayout) frameLayout, false, 0, 0, false, 14);
        int defaultIndex = HomeFragment.DEFAULT_VALUE;
        ((NavigationObserver) this.owner).ower.getViewModel().load(true);
        return m;
    }
}
