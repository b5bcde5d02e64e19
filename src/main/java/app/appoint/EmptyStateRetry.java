/*
 * Retry action for the appointment list's status layout. Invoking it resets that layout, shows
 * loading again and requests page 0 through the fragment that the observer holds.
 */
package app.appoint;

import android.widget.FrameLayout;

import app.ui.status.StatusViewsKt;
import x.l;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class EmptyStateRetry extends k implements Function0<l> {

    public final FrameLayout layout;
    public final AppointListObserver observer;

    // Shows the loading state again and reloads the first page
    @Override
    public l invoke() {
        StatusViewsKt.reset(layout);
        StatusViewsKt.showLoading(layout, false, 0, 0, false, 15);
        // The shared items are cleared first so page 0 replaces the list instead of being appended
        // to the old rows.
        observer.fragment.items.clear();
        observer.fragment.getViewModel().requestMyAppoint(0);
        return l.a;
    }

    public EmptyStateRetry(FrameLayout frameLayout, AppointListObserver appointListObserver) {
        super(0);
        this.layout = frameLayout;
        this.observer = appointListObserver;
    }
}
