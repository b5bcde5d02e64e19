/*
 * Builds the factory for EventBetDialog's AppModel only when invoked: it passes s.x2 of the
 * fragment to b0_2.b and returns the result as a c0_2, so nothing is looked up until the Lazy
 * first needs it.
 */
package app.event.bet.dialog;

import androidx.fragment.app.Fragment;

import v.n.b0_2;
import v.n.c0_2;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProducer extends k implements Function0<c0_2> {
    public final Fragment fragment;

    public ViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public c0_2 invoke() {
        b0_2 factory = b0_2.b(s.x2(this.fragment));
        Intrinsics.checkNotNullExpressionValue(factory, "ViewModelProvider.Androi\u2026nce(requireApplication())");
        return factory;
    }
}
