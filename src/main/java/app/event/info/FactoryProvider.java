/*
 * Supplies the view model factory for EventInfoFragment's lazy models, chosen by kind. Kind 0
 * wraps the activity's default factory's create as a c0_2, and kind 1 gets one from b0_2.b applied
 * to x2 of the fragment. Any other kind throws a NullPointerException.
 */
package app.event.info;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import v.n.b0_2;
import v.n.c0_2;

import kotlin.jvm.functions.Function0;

/**
 * Supplies view model factories: 0 the activity's default factory (EventViewModel),
 * 1 the application's factory (AppModel).
 */
public final class FactoryProvider
        extends x.r.c.k implements Function0<c0_2> {
    @Override
    public final c0_2 invoke() {
        c0_2 factory;
        switch (kind) {
            case 0:
                // requireActivity throws IllegalStateException if invoke runs while the fragment
                // is not attached to an activity.
                ComponentActivity activity = ((Fragment) fragment).requireActivity();
                factory = activity.getDefaultViewModelProviderFactory()::create;
                return factory;
            case 1:
                b0_2 androidFactory = b0_2.b(v.u.s.x2((Fragment) fragment));
                factory = androidFactory;
                break;
            default:
                throw null;
        }

        return factory;
    }

    /**
     * fragment must be a Fragment, since it is cast on every invoke.
     */
    public final int kind;
    public final Object fragment;

    public FactoryProvider(int kind, Object fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }
}
